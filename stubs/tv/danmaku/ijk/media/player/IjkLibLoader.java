// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry): the loader type that
// IjkMediaPlayer.loadLibrariesOnce takes (no native library is loaded here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
