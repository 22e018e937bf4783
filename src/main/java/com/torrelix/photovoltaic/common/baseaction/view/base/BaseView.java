/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.torrelix.photovoltaic.common.baseaction.view.base;

public interface BaseView {
}
