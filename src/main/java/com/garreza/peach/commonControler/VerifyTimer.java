package com.garreza.peach.commonControler;

import java.util.Timer;

/**
 * Countdown, callback and timer are static, so one countdown is shared app-wide.
 */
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
}
