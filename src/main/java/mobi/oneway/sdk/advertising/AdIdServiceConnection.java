/*
 * Passes the binder from onServiceConnected to one thread waiting in awaitBinder, through a
 * blocking queue, so a caller can wait for the binding to complete.
 */
package mobi.oneway.sdk.advertising;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class AdIdServiceConnection implements ServiceConnection {
    /**
     * Set by the first awaitBinder call; the connection serves one wait only.
     */
    boolean consumed = false;

    private final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();

    /**
     * Blocks until a binder has been queued; a second call throws IllegalStateException, even if
     * the first is still waiting.
     */
    IBinder awaitBinder() throws InterruptedException {
        if (this.consumed) {
            throw new IllegalStateException();
        } else {
            this.consumed = true;
            return this.binders.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.binders.put(iBinder);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // do nothing
    }
}
