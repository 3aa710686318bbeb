/*
 * A started service that cannot be bound: createIntent targets this class, startPlayerService
 * starts it, and onBind returns null. The player is kept in a static field and shared with callers
 * through getMediaPlayer rather than through a binder.
 */
package com.garreza.peach.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service{

  private static IMediaPlayer mediaPlayer;

  public static Intent createIntent(Context context) {
    return new Intent(context, MediaPlayerService.class);
  }

  public static void startPlayerService(Context context) {
    Intent intent = createIntent(context);
    context.startService(intent);
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  //Activity想拿到MediaPlayer，方法有好多...这里只是其中一个。
  public static IMediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }
}
