// Stand-in for the Xunlei download engine (com.cyvolio.downloadlib, not served by any registry): one file
// inside a torrent.
package com.cyvolio.downloadlib.parameter;

public class TorrentFileInfo {
    public String mFileName;
}
