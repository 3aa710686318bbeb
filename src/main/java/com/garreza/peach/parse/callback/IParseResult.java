package com.garreza.peach.parse.callback;

import com.garreza.peach.parse.ParseResult;

/**
 * The result of finding a video's play url.
 */
public interface IParseResult {

    void onParseSuccess(ParseResult result);

    void onParseFailed();
}
