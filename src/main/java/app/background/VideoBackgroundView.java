/*
 * Manages the keyboard's background layer: a bottom-aligned ImageView holding the theme drawable,
 * plus optional camera preview, video or parallax views placed in the page view. onBind reads the
 * theme's video URI and background drawable, removes any earlier overlay views and paints the
 * drawable on the image view, which getBackgroundView finds or creates. The class is its own
 * LifecycleOwner so CameraX can bind the preview to it: onBind moves the registry to CREATED,
 * onUnbind moves it to DESTROYED, and showCamera rebinds only while the state is CREATED.
 * blurBackground renders a reduced, blurred copy of the drawable on a pool thread and caches it
 * until resetBackgroundHeight clears it.
 */
package app.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ikeyboard.theme.neon.heart.love.R;
import com.kika.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView;
import com.bralerix.widget.VideoPlayer;
import com.yqritc.scalablevideoview.ScalableType;

import java.util.concurrent.ThreadPoolExecutor;

import camera.CameraBinding;
import keyboard.FeatureFlags;
import executors.ThreadPools;
import page.BasePage;
import themes.ThemeRepository;
import utils.BitmapBlur;

public final class VideoBackgroundView extends BasePage implements LifecycleOwner {
	public VideoPlayer videoPlayer;
	public PreviewView previewView;

	/**
	 * Theme's background video location, read again on every bind.
	 */
	public Uri videoUri;
	public final ThreadPoolExecutor executor;
	public ParallaxSurfaceView parallaxView;
	/**
	 * Theme drawable for the keyboard background and the source that blurBackground renders from.
	 */
	public Drawable background;
	/**
	 * Cached blurred copy; null means it is not built yet or was cleared by a height reset, and
	 * blurBackground then rebuilds it.
	 */
	public BitmapDrawable blurredBackground;
	public LoopingPreparedListener preparedListener;
	/**
	 * Returned by getLifecycle; camera binding in showCamera requires the CREATED state.
	 */
	public final LifecycleRegistry lifecycleRegistry;
	/**
	 * Together with cameraPreview, must be non-null for showCamera to rebind; onUnbind clears
	 * both.
	 */
	public CameraSelector cameraSelector;
	public Preview cameraPreview;
	public CameraBinding cameraBinding;

	/**
	 * Blur work runs on the shared background pool; the registry starts at INITIALIZED until
	 * onBind moves it on.
	 */
	public VideoBackgroundView() {
		executor = ThreadPools.BACKGROUND;
		preparedListener = new LoopingPreparedListener();
		lifecycleRegistry = new LifecycleRegistry(this);
	}

	@Override
	public void onBind(Object data) {
		// Moving to CREATED is what later lets showCamera bind the camera preview to this owner.
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
		ThemeRepository theme = ThemeRepository.Holder.INSTANCE;
		videoUri = theme.uriStore.getUri("keyboardBackgroundVideo");
		background = theme.getDrawable("keyboardBackground");

		// Views left from an earlier bind are dropped so each bind starts with only the image
		// background.
		if (videoPlayer != null) {
			((ViewGroup) pageView).removeView(videoPlayer);
			videoPlayer = null;
		}
		if (previewView != null) {
			((ViewGroup) pageView).removeView(previewView);
			previewView = null;
		}
		if (parallaxView != null) {
			((ViewGroup) pageView).removeView(parallaxView);
			parallaxView = null;
		}

		ImageView imageView = getBackgroundView();
		imageView.setBackground(background);

	}

	/**
	 * Returns the image view with id keyboard_bg_imageview inside the keyboard view, creating and
	 * attaching it on the first call so later calls get the same view.
	 */
	public final ImageView getBackgroundView() {
		ImageView imageView = host.kbd.findViewById(R.id.keyboard_bg_imageview);
		if (imageView != null) {
			return imageView;
		}

		// Height comes from the suggestions strip dimension passed through
		// FeatureFlags.toKeyboardHeight; resetBackgroundHeight repeats this exact calculation.
		int keyboardHeight = host.getService().getResources()
				.getDimensionPixelSize(R.dimen.suggestions_strip_height);
		keyboardHeight = FeatureFlags.toKeyboardHeight(keyboardHeight);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageView = new ImageView(pageView.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(params);
		imageView.setId(R.id.keyboard_bg_imageview);

		View keyboardView = host.kbd;
		// Index 0 places the image behind every other child; if the keyboard view is not a
		// ViewGroup, the new view is returned without being attached, so the next call creates
		// another.
		if (keyboardView instanceof ViewGroup) {
			((ViewGroup) keyboardView).addView(imageView, 0);
		}

		return imageView;
	}

	/**
	 * Points the player at the theme video, stretched on both axes; any exception is swallowed and
	 * leaves the player without a source.
	 */
	public final void loadVideoSource() {
		try {
			videoPlayer.setDataSource(pageView.getContext(), videoUri);
			videoPlayer.setScalableType(ScalableType.FIT_XY);
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onUnbind() {
		// Destroying the lifecycle lets CameraX unbind use cases bound to this owner; clearing
		// selector and preview stops showCamera from rebinding them until setup runs again.
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
		cameraSelector = null;
		cameraPreview = null;
		releaseVideo();
	}

	/**
	 * Releases the camera binding, if any, and detaches the parallax view.
	 */
	public final void releaseVideo() {
		if (cameraBinding != null) {
			cameraBinding.release();
			cameraBinding = null;
		}
		if (parallaxView != null) {
			((ViewGroup) pageView).removeView(parallaxView);
			parallaxView = null;
		}
	}

	/**
	 * On first call creates a PreviewView just above the background image and defers camera setup;
	 * on later calls it only rebinds the existing preview if it is not bound.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public final void showCamera() {
		if (videoPlayer != null) {
			((ViewGroup) pageView).removeView(videoPlayer);
			videoPlayer = null;
		}
		if (parallaxView != null) {
			((ViewGroup) pageView).removeView(parallaxView);
			parallaxView = null;
		}
		if (previewView == null) {
			previewView = new PreviewView(pageView.getContext());
			previewView.setScaleType(PreviewView.ScaleType.FILL_START);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup rootView = (ViewGroup) pageView;
			// position + 1 puts the preview directly above the background image; if the image is
			// not a child of the page view, indexOfChild returns -1 and the preview goes to index
			// 0.
			int position = rootView.indexOfChild(getBackgroundView());
			rootView.addView(previewView, position + 1, params);
			// Posting runs camera setup later on the UI thread, after the preview has been added
			// to the hierarchy.
			previewView.post(new CameraSetupRunnable(this, 2));
		} else {
			// Rebinding needs both use-case objects from an earlier setup and a lifecycle that has
			// not been destroyed.
			if (cameraSelector != null && cameraPreview != null &&
					lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED) {
				try {
					ProcessCameraProvider cameraProvider = ProcessCameraProvider.getInstance(
							pageView.getContext()).get();
					// Skips binding when the preview is still bound, so only an unbound preview is
					// attached again.
					if (!cameraProvider.isBound(cameraPreview)) {
						cameraProvider.bindToLifecycle(this, cameraSelector, cameraPreview);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Re-applies the computed keyboard height to the image view and drops the cached blur, which
	 * was rendered for the old size.
	 */
	public final void resetBackgroundHeight() {
		ImageView imageView = getBackgroundView();
		int keyboardHeight = host.getService().getResources()
				.getDimensionPixelSize(R.dimen.suggestions_strip_height);
		keyboardHeight = FeatureFlags.toKeyboardHeight(keyboardHeight);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		layoutParams.height = keyboardHeight;
		imageView.setLayoutParams(layoutParams);
		blurredBackground = null;
	}

	public final void blurBackground() {
		// A height that differs from the page view means the size changed, so the layout is reset
		// and the cache cleared before the cache is consulted.
		if (getBackgroundView().getHeight() != pageView.getHeight()) {
			resetBackgroundHeight();
		}
		if (blurredBackground != null) {
			getBackgroundView().setBackground(blurredBackground);
		} else {
			// Drawing and blurring run on the background pool; the result is applied on the UI
			// thread through pageView.post.
			executor.execute(new Runnable() {

				@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
				@Override
				public void run() {
					// Checked again because an earlier queued task may already have filled the
					// cache.
					if (blurredBackground == null) {
						// Only bitmap and nine-patch drawables are blurred; for any other drawable
						// the cache stays null and the posted step changes nothing.
						if (background != null && (background instanceof BitmapDrawable ||
								background instanceof NinePatchDrawable)) {
							int width = pageView.getWidth();
							int height = pageView.getHeight();
							// Before layout the page reports zero size, so the screen dimensions
							// are used instead.
							if (width == 0 || height == 0) {
								width = FeatureFlags.screenWidth();
								height = FeatureFlags.screenHeight();
							}
							// draw at a third of the size before blurring
							int startWidth = (int) (width * 0.33333334F);
							// Example: a 1080 by 720 page gives a 360 by 240 bitmap to draw and
							// blur.
							int startHeight = (int) (height * 0.33333334F);
							try {
								Bitmap bitmap = Bitmap.createBitmap(startWidth, startHeight,
										Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bitmap);
								// The callback is detached while the bounds change to the small
								// canvas, then reattached to the background image view.
								background.setCallback(null);
								background.setBounds(0, 0, canvas.getWidth(),
										canvas.getHeight());
								background.draw(canvas);
								Bitmap out = BitmapBlur.blur(pageView.getContext(),
										bitmap, 25.0F);
								blurredBackground = new BitmapDrawable(pageView.getResources(),
										out);
								// The blur may hand back the input bitmap itself, so the input is
								// recycled only when a different bitmap was returned.
								if (bitmap != out) {
									bitmap.recycle();
								}
								background.setCallback(getBackgroundView());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Posted on every run, even when no blur was made, in which case the null
					// check leaves the view unchanged.
					pageView.post(new Runnable() {
						@Override
						public void run() {
							if (blurredBackground != null) {
								getBackgroundView().setBackground(blurredBackground);
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Exposes the registry so CameraX follows this page's bind and unbind state.
	 */
	@NonNull
	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	/**
	 * Starts a prepared media player and sets it to loop.
	 */
	public static final class LoopingPreparedListener
			implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.setLooping(true);
			mp.start();
		}
	}
}
