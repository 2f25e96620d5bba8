package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
  public MessageHandler() {}

  // Subclasses may override this to intercept messages; by default it does the normal dispatch.
  public void processMessage(Message message) {
    super.dispatchMessage(message);
  }
  
  /**
   * Final so all dispatch goes through processMessage, whose default must call super to avoid
   * endless recursion.
   */
  @Override
  public final void dispatchMessage(Message message) {
    processMessage(message);
  }

  public MessageHandler(Looper looper) {
    super(looper);
  }
}
