/*
 * Implements the method-less ISearchService and holds a class-wide SLF4J logger.
 */
package com.garreza.peach.search;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSearchImpl implements ISearchService {

    private static final Logger logger = LoggerFactory.getLogger(WebSearchImpl.class);

}
