/*
 * Shared countdown for a verification timer. Each CountdownTask run decrements countdown, reports
 * the new value to callBack, and cancels and clears the timer once the value reaches 0. Every
 * field is static, so there is only one countdown at a time.
 */
package com.garreza.peach.commonControler;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyTimer {
  /**
   * 倒计时计数
   */
  public static int countdown;
  static VerifyTimerCallBack callBack;

  /**
   * 计时器
   */
  static Timer timer;

  /**
   * 按秒回调
   */
  public interface VerifyTimerCallBack {
    void onTick(int countdown);
  }

  static final class CountdownTask extends TimerTask {

    @Override
    public void run() {
      VerifyTimer.countdown--;

      if (VerifyTimer.callBack != null) {
        VerifyTimer.callBack.onTick(VerifyTimer.countdown);
      }

      // Only an exact 0 stops the timer; e.g. starting at 3 reports 2, 1 and 0, then cancels.
      if (VerifyTimer.countdown == 0) {
        VerifyTimer.timer.cancel();
        VerifyTimer.timer = null;
      }
    }
  }
}
