package app.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.allevia.ghamdi.R;
import com.allevia.quran.SplashActivity;

/**
 * Decodes the splash image off the main thread and shows it in the splash screen's image view.
 * SplashActivity keeps the task to cancel it in onDestroy.
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final Resources resources;
    public final ImageView imageView;

    public ImageLoadTask(SplashActivity activity, ImageView imageView) {
        this.resources = activity.getResources();
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return BitmapFactory.decodeResource(resources, R.drawable.splash_image);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
