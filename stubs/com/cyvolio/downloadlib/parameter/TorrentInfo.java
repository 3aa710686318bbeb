// Stand-in for the Xunlei download engine (com.cyvolio.downloadlib, not served by any registry): what
// XLTaskHelper.getTorrentInfo reads from a torrent file (its sub-files).
package com.cyvolio.downloadlib.parameter;

public class TorrentInfo {
    public TorrentFileInfo[] mSubFileInfo = new TorrentFileInfo[0];
}
