package com.torrelix.common.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of every fragment of the app: an RxFragment, so that requests can be bound to the
 * fragment's lifecycle with bindToLifecycle().
 */
public abstract class CommonFragment extends RxFragment {
}
