package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jaldevel.sdk.R;

/**
 * Builds the video question's view and plays the video on its surface once the surface exists.
 */
public final class VideoQuestionHelper implements SurfaceHolder.Callback {
    public View view;
    public MediaPlayer player;
    private String videoPath;

    public VideoQuestionHelper(Activity activity, String videoPath) {
        this.videoPath = videoPath;
        this.view = activity.getLayoutInflater().inflate(R.layout.template_port_38, null);
        this.player = new MediaPlayer();
        ((SurfaceView) this.view.findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            this.player.setDataSource(this.videoPath);
            this.player.setDisplay(holder);
            this.player.prepare();
            this.player.start();
        } catch (Exception e) {
            // A missing or unreadable video leaves the surface empty; the options still answer.
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void release() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }
}
