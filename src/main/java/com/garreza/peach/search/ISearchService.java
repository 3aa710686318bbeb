/*
 * Marker interface for search service implementations; it declares no methods.
 */
package com.garreza.peach.search;

public interface ISearchService {
}
