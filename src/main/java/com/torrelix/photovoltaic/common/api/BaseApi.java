/*
 * Empty base class that PvsApi extends; it declares no members.
 */
package com.torrelix.photovoltaic.common.api;

public class BaseApi {
}
