/*
 * Contract for a view that shows video. Callers pass it the video size, rotation, aspect ratio and
 * sample aspect ratio, and register IRenderCallback listeners that hear about surface creation,
 * change and destruction through an ISurfaceHolder. The holder links back to its render view and
 * binds a media player.
 */
package player.widget.media;

import android.support.annotation.NonNull;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IRenderView {

  View getView();

  void setVideoRotation(int degree);

  void setVideoSize(int videoWidth, int videoHeight);

  void addRenderCallback(@NonNull IRenderCallback callback);

  void setAspectRatio(int aspectRatio);

  void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

  void removeRenderCallback(@NonNull IRenderCallback callback);

  boolean shouldWaitForResize();

  interface IRenderCallback {
    void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);

    void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

    void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);
  }

  interface ISurfaceHolder {
    @NonNull
    IRenderView getRenderView();

    void bindMediaPlayer(IMediaPlayer mp);
  }
}
