/*
 * Fixes BaseDataBean's type parameter to an ArrayList of T and adds no members of its own.
 */
package com.torrelix.photovoltaic.common.bean;

import java.util.ArrayList;

public class BaseListResponseInfo<T> extends BaseDataBean<ArrayList<T>>{
}
