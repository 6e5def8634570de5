/*
 * MessageHandler that ignores the activity it is given and discards every message it receives.
 */
package unnamed;

import com.jaldevel.sdk.JaldevelActivity;

public final class EmptyMessageHandler extends MessageHandler {
    public EmptyMessageHandler(JaldevelActivity activity) {
    }

    @Override
    public final void onMessage(String message) {
    }
}
