package com.garreza.peach.commonControler;

import java.util.TimerTask;

final class VerifyTimer$1 extends TimerTask {

  @Override
  public void run() {
    // The callback sees the decremented value, so 60 ticks first as 59. At exactly 0 the timer is
    // cancelled.
    VerifyTimer.countdown--;

    if (VerifyTimer.callBack != null) {
      VerifyTimer.callBack.onTick(VerifyTimer.countdown);
    }

    if (VerifyTimer.countdown == 0) {
      VerifyTimer.timer.cancel();
      VerifyTimer.timer = null;
    }
  }
}
