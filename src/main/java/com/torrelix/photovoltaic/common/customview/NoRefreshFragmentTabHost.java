/*
 * Replaces FragmentTabHost's own fragment switching. setup stores the manager, context and
 * container; addTab records each tab's fragment class and gives the tab an empty view;
 * onTabChanged adds the selected fragment once, then on later selections shows it while hiding all
 * the others in one transaction. setup must run before addTab, because the placeholder views use
 * the stored context.
 */
package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A FragmentTabHost that switches tabs by hiding and showing their fragments, so a tab keeps its
 * views and data instead of being built again each time it is selected.
 */
public class NoRefreshFragmentTabHost extends FragmentTabHost {
    private final List<Tab> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;

    public NoRefreshFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> cls, Bundle args) {
        // The tab content is a zero-size placeholder; the real page is the fragment that
        // onTabChanged places in containerId.
        tabSpec.setContent(tag -> {
            View empty = new View(context);
            empty.setMinimumWidth(0);
            empty.setMinimumHeight(0);
            return empty;
        });
        // Tab tags double as fragment tags, so each tab needs a distinct tag for its fragment to
        // be found again.
        tabs.add(new Tab(tabSpec.getTag(), cls, args));
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before setup the manager is null, so no fragments are switched.
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Tab tab : tabs) {
                // findFragmentByTag also finds fragments the manager restored after a re-creation,
                // so those are shown instead of being added a second time.
                Fragment fragment = manager.findFragmentByTag(tab.tag);
                if (tab.tag.equals(tabId)) {
                    if (fragment == null) {
                        // On first selection the fragment is built from the class name and args
                        // and added under the tab's tag.
                        transaction.add(containerId, Fragment.instantiate(context, tab.cls.getName(), tab.args), tab.tag);
                    } else {
                        transaction.show(fragment);
                    }
                } else if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            // commitAllowingStateLoss lets the switch run even after the activity's state was
            // saved; a switch made then may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
        super.onTabChanged(tabId);
    }

    private static class Tab {
        final String tag;
        final Class<?> cls;
        final Bundle args;

        Tab(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.cls = cls;
            this.args = args;
        }
    }
}
