/*
 * Runs a two-photo frame editor: the user picks a frame overlay, fills two photo slots from the
 * gallery, and changes each slot with filters, brightness and horizontal flips. The user can also
 * add image and text stickers and save the composed layout as a picture file. The field
 * currentImage sends slot-specific actions either to photoView1 with FilterBase1 or to photoView2
 * with FilterBase2. The unSetImage flags decide whether tapping a slot opens the picker and
 * whether a frame change rearranges the slot placeholders. Picking runs from imagePick through
 * onActivityResult to loadBitmapAsync, which fills the FilterBase and originalBitmap fields that
 * filters and flips need. Saving captures rlEditor to a file and then opens SaveActivity, either
 * directly or, through pendingSave, after the interstitial closes.
 */
package com.fenrolia.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenrolia.photoframe.utils.MultiTouchListener;
import com.fenrolia.photoframe.utils.Utils;
import com.fenrolia.photoframe.view.StickerView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.forest.dual.photo.frames.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EditFrameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Brightness slider shared by both slots; its listener applies a color filter to whichever
     * slot currentImage names, and it is reset to 0 each time a new photo is picked.
     */
    private SeekBar filterSeekBar;

    /**
     * Resource id of the frame overlay shown in frameImage; it starts from the "Drawable" extra
     * and is replaced when a thumbnail in frameRecycler is tapped.
     */
    private int frameResId;
    /**
     * File Uri string of the last picked photo, set in onActivityResult and read by
     * loadBitmapAsync on its worker thread.
     */
    private String photoPath;
    /**
     * Placement code from the "dir" extra; only "tb" and "bt" change the placeholders at start,
     * while null or any other value keeps the layout defaults.
     */
    private String FrameDir;
    /**
     * Path of the last saved file, handed to SaveActivity by show_image.
     */
    private String savePath;

    private EditFrameActivity.FrameAdapter frameAdapter;
    private ImageView frameImage, photoView1, adOne, adTwo, photoView2, topAdOne, bottomAdOne, topAdTwo, bottomAdTwo;
    private RecyclerView frameRecycler;
    private ImageView effectsIcon, brightnessIcon, textIcon, frameSelectIcon, galleryIcon, flipIcon, stickerIcon;
    /**
     * Result of the background load in loadBitmapAsync; written on the worker thread and read in
     * onPostExecute on the main thread.
     */
    private Bitmap loadedBitmap;
    /**
     * Per-slot bitmaps: FilterBase is the input for filters and flips, and originalBitmap is what
     * the no-effect button puts back. Both stay null until loadBitmapAsync succeeds for that slot,
     * which is what the "Set Image First" checks test.
     */
    private Bitmap FilterBase1, originalBitmap1, FilterBase2, originalBitmap2;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set only when save() has shown an interstitial, so the ad listener, not save(), opens
     * SaveActivity once the ad closes or fails.
     */
    private boolean pendingSave = false;

    // resolves a drawable resource id by its name
    private int getDrawableId(String resName) {
        // Android returns 0 when no drawable with that name exists, so a sticker name without a
        // matching resource yields id 0.
        return getResources().getIdentifier(getPackageName() + ":drawable/" + resName, null, null);

    }

    private HorizontalScrollView scrollView;
    private LinearLayout llTwo_imageview, bottom_view;

    private RelativeLayout llImageOne, llImageTwo;
    /**
     * Selected slot: 1 for the first photo, 2 for the second, and -1 before any slot was chosen.
     * Code that tests only for 1 treats -1 as slot two.
     */
    private int currentImage = -1;
    /**
     * True while a slot has no photo. A true flag lets selectImageOne or selectImageTwo open the
     * picker and lets frame thumbnails rearrange the placeholders. A cancelled pick sets it back
     * only if the slot still has no bitmap.
     */
    private boolean unSetImageOne = true, unSetImageTwo = true;

    /**
     * Builds a bitmap of the same width and height through an identity scale matrix (1 by 1) with
     * filtering on; loadBitmapAsync uses it to derive FilterBase from the freshly loaded bitmap.
     */
    public static Bitmap copyBitmap(Bitmap original) {
        float scaleWidth = 1f;
        float scaleHeight = 1f;

        Matrix matrix = new Matrix();
        matrix.preScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

    }

    /**
     * Mirrors source with a -1 scale on one axis: type 1 flips top to bottom and type 2 flips left
     * to right. Any other type returns null without creating a bitmap. The flip tool calls it with
     * 2 in both branches.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        if (type == 1)
            matrix.preScale(1, -1);
        else if (type == 2)
            matrix.preScale(-1, 1);
        else
            return null;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Stickers in the order they were added, with onTop moving a view to the end; created at the
     * end of onCreate.
     */
    private ArrayList<View> stickerList;
    private RelativeLayout rlEditor;
    private RecyclerView rv_sticker;
    /**
     * Sticker currently in edit mode, or null before the first sticker exists. Tool buttons, frame
     * touches and saving call setInEdit(false) on it before they change panels.
     */
    private StickerView selectedTattooView;

    /**
     * Creates a StickerView over the editor. A null bitmap means drawableId is a drawable resource
     * taken from the sticker thumbnails. A non-null bitmap is rendered text from TextDialog, and
     * then drawableId is not read. The view is added to rlEditor, appended to stickerList and made
     * the selected sticker.
     */
    private void addStickerView(int drawableId, Bitmap bitmap) {
        final StickerView stickerView = new StickerView(EditFrameActivity.this);
        if (bitmap == null) {
            stickerView.setImageResource(drawableId);
        } else {
            stickerView.setBitmap(bitmap);
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing the view from both the list and the layout keeps stickerList and
                // rlEditor's sticker children in step.
                stickerList.remove(stickerView);
                rlEditor.removeView(stickerView);
            }


            @Override
            public void onEdit(StickerView view) {
                // selectedTattooView is non-null here, because addStickerView selects each new
                // sticker before the user can touch it.
                selectedTattooView.setInEdit(false);
                selectedTattooView = view;
                selectedTattooView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                // Moves the view to the end of stickerList and leaves a view that is already last
                // in place. With three stickers and the view at index 0, it is removed and
                // appended, so it ends at index 2.
                int currentIndex = stickerList.indexOf(view);
                if (currentIndex != stickerList.size() - 1) {
                    StickerView s = (StickerView) stickerList.remove(currentIndex);
                    stickerList.add(stickerList.size(), s);
                }
            }
        });
        // MATCH_PARENT makes the sticker view span the whole editor area.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlEditor.addView(stickerView, layoutParams1);
        stickerList.add(stickerView);
        setSelectedStickerView(stickerView);
    }

    /**
     * Switches off edit mode on the previous sticker before selecting the new one, so only one
     * sticker is marked as being edited at a time.
     */
    private void setSelectedStickerView(StickerView view) {
        if (selectedTattooView != null) {
            selectedTattooView.setInEdit(false);
        }
        selectedTattooView = view;
        selectedTattooView.setInEdit(true);
    }

    /**
     * Shows a bitmap in the slot named by currentImage; any value other than 1, including -1,
     * targets photoView2. Only the view changes, not FilterBase or originalBitmap.
     */
    private void setCurrentImage(Bitmap bitmap) {
        if (currentImage == 1) {
            photoView1.setImageBitmap(bitmap);
        } else {
            photoView2.setImageBitmap(bitmap);
        }
    }

    /**
     * Opens the FishBun album for a single image with the camera off. Request code 1 is the value
     * onActivityResult matches to handle the picked path.
     */
    private void imagePick() {
        FishBun.with(EditFrameActivity.this)
                .setRequestCode(1)
                .setActionBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setPickerCount(1)
                .setCamera(false)
                .textOnImagesSelectionLimitReached("Please select one image!")
                .textOnNothingSelected("Nothing Selected")
                .startAlbum();

    }

    /**
     * Called once from onCreate; showInterstitialAd shows the ad only after this load has
     * finished.
     */
    private void requestAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when an ad was loaded and shown.
     */
    private boolean showInterstitialAd() {

        boolean show = false;

        // When no ad is loaded, the caller gets false and has to continue on its own, as save()
        // does by calling show_image.
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
            show = true;

        }
        return show;

    }

    /**
     * Opens SaveActivity with savePath under the "filepath123" extra and "Gallery" set to "No". It
     * is called from save() or, for a deferred save, from the ad listener.
     */
    private void show_image() {
        Intent intent = new Intent(EditFrameActivity.this, SaveActivity.class);
        intent.putExtra("filepath123", savePath);

        intent.putExtra("Gallery", "No");
        startActivity(intent);
    }

    /**
     * Captures rlEditor through its drawing cache and writes it as a PNG into Utils.FOLDER_NAME on
     * external storage. The file is named FOLDER_NAME plus the current time in milliseconds. The
     * method then asks the media scanner to index the file, records savePath, and either shows the
     * interstitial or opens SaveActivity at once.
     */
    private void save() {
        rlEditor.setDrawingCacheEnabled(true);
        Bitmap bm = rlEditor.getDrawingCache();
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Utils.FOLDER_NAME);
        // mkdirs creates any missing parent folders and returns false without throwing when the
        // folder already exists.
        folder.mkdirs();
        File file = new File(folder, Utils.FOLDER_NAME + System.currentTimeMillis() + ".jpg");
        String fname = file.getPath();
        // The millisecond stamp makes the name new on each save; should a file of that name exist
        // anyway, it is deleted and created again.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            rlEditor.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // Broadcasting the file Uri lets the media scanner add the new image, so gallery apps can
        // list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        sendBroadcast(scanIntent);
        savePath = fname;
        // If an ad is shown, pendingSave hands navigation to onAdClosed or onAdFailedToLoad;
        // otherwise SaveActivity opens right away.
        if (showInterstitialAd()) {
            pendingSave = true;
        } else {
            show_image();
        }


    }


    /**
     * Runs a GPUImage filter on the current slot's FilterBase and shows the result. Because the
     * input is always FilterBase, effects replace each other and do not stack: choosing sepia and
     * then contrast shows contrast on the plain, possibly flipped, photo. The result is not
     * stored, so later filters still start from FilterBase. An empty slot shows a toast instead.
     */
    public void applyFilter(FilterTools.FilterType filterType) {
        if (currentImage == 1) {
            if (FilterBase1 != null) {
                GPUImage mGPUImage = new GPUImage(this);
                mGPUImage.setImage(FilterBase1);
                mGPUImage.setFilter(FilterTools.createFilterForType(this, filterType));
                Bitmap result = mGPUImage.getBitmapWithFilterApplied();
                setCurrentImage(result);
            } else {
                Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (FilterBase2 != null) {
                GPUImage mGPUImage = new GPUImage(this);
                mGPUImage.setImage(FilterBase2);
                mGPUImage.setFilter(FilterTools.createFilterForType(this, filterType));
                Bitmap result = mGPUImage.getBitmapWithFilterApplied();
                setCurrentImage(result);
            } else {
                Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Click handler for the effect thumbnails, matched by view id. It shows a progress dialog,
     * hides the brightness slider, applies the chosen filter on the main thread and has a handler
     * dismiss the dialog 1000 ms later. The effect_none id puts the slot's originalBitmap back. An
     * id with no match only shows and dismisses the dialog.
     */
    public void buttonClicked(View v) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Applying Effect");
        progressDialog.show();
        filterSeekBar.setVisibility(View.GONE);
        if (v.getId() == R.id.effect_none) {
            if (currentImage == 1) {
                setCurrentImage(originalBitmap1);
            } else {
                setCurrentImage(originalBitmap2);
            }
        } else if (v.getId() == R.id.e_amatorka) {
            applyFilter(FilterTools.FilterType.LOOKUP_AMATORKA);
        } else if (v.getId() == R.id.e_colorbalance) {
            applyFilter(FilterTools.FilterType.COLOR_BALANCE);
        } else if (v.getId() == R.id.e_contrast) {
            applyFilter(FilterTools.FilterType.CONTRAST);
        } else if (v.getId() == R.id.e_emboss) {
            applyFilter(FilterTools.FilterType.EMBOSS);
        } else if (v.getId() == R.id.e_exposure) {
            applyFilter(FilterTools.FilterType.EXPOSURE);
        } else if (v.getId() == R.id.e_falsecolor) {
            applyFilter(FilterTools.FilterType.FALSE_COLOR);
        } else if (v.getId() == R.id.e_gamma) {
            applyFilter(FilterTools.FilterType.GAMMA);
        } else if (v.getId() == R.id.e_haze) {
            applyFilter(FilterTools.FilterType.HAZE);
        } else if (v.getId() == R.id.e_hightlightshadow) {
            applyFilter(FilterTools.FilterType.HIGHLIGHT_SHADOW);
        } else if (v.getId() == R.id.e_hue) {
            applyFilter(FilterTools.FilterType.HUE);
        } else if (v.getId() == R.id.e_kuwahra) {
            applyFilter(FilterTools.FilterType.KUWAHARA);
        } else if (v.getId() == R.id.e_monochrome) {
            applyFilter(FilterTools.FilterType.MONOCHROME);
        } else if (v.getId() == R.id.e_posterize) {
            applyFilter(FilterTools.FilterType.POSTERIZE);
        } else if (v.getId() == R.id.e_saturation) {
            applyFilter(FilterTools.FilterType.SATURATION);
        } else if (v.getId() == R.id.e_sepia) {
            applyFilter(FilterTools.FilterType.SEPIA);
        } else if (v.getId() == R.id.e_sharpness) {
            applyFilter(FilterTools.FilterType.SHARPEN);
        } else if (v.getId() == R.id.e_tonecurve) {
            applyFilter(FilterTools.FilterType.TONE_CURVE);
        } else if (v.getId() == R.id.e_vintage) {
            applyFilter(FilterTools.FilterType.VIGNETTE);
        }
        // The dialog is dismissed by a timer, not by the end of filtering; applyFilter has already
        // returned by this point because it runs synchronously.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * Makes slot one current. The picker opens only while the slot is unset, and the flag is
     * cleared at once so that later taps do not open it again. onActivityResult sets the flag back
     * if the pick is cancelled and no bitmap was loaded.
     */
    public void selectImageOne() {
        currentImage = 1;
        if (unSetImageOne == true) {
            if (selectedTattooView != null) {
                selectedTattooView.setInEdit(false);
            }
            frameRecycler.setVisibility(View.GONE);
            bottom_view.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            filterSeekBar.setVisibility(View.GONE);
            imagePick();
            unSetImageOne = false;
        }

    }

    /**
     * Same flow as selectImageOne, for slot two and its own unset flag.
     */
    public void selectImageTwo() {
        currentImage = 2;
        if (unSetImageTwo == true) {
            if (selectedTattooView != null) {
                selectedTattooView.setInEdit(false);
            }
            frameRecycler.setVisibility(View.GONE);
            bottom_view.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            filterSeekBar.setVisibility(View.GONE);
            imagePick();
            unSetImageTwo = false;
        }

    }

    /**
     * Loads photoPath into loadedBitmap on a background thread and applies it on the main thread.
     * If loading fails, the exception is swallowed, loadedBitmap stays null and onPostExecute
     * leaves the slot as it is.
     */
    public void loadBitmapAsync() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Cleared first, so that a failed load leaves null and onPostExecute skips the
                // slot instead of reusing an earlier bitmap.
                loadedBitmap = null;
                try {
                    // The blocking get() runs here because doInBackground is off the main thread.
                    // override(640, 480) asks Glide for a reduced size, so the slot's view,
                    // filters and flips then use this smaller bitmap.
                    loadedBitmap = Glide.with(EditFrameActivity.this)
                            .load(photoPath)
                            .asBitmap()
                            .override(640, 480)
                            .into(-1, -1)
                            .get();
                } catch (ExecutionException | InterruptedException ignored) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (loadedBitmap != null) {
                    // onPostExecute runs on the main thread, so it may update the views; the slot
                    // is read from currentImage at this point, and any value other than 1 selects
                    // slot two.
                    if (currentImage == 1) {
                        FilterBase1 = copyBitmap(loadedBitmap);
                        // originalBitmap refers to the same object as FilterBase. A flip assigns a
                        // new bitmap to FilterBase instead of changing this one, so originalBitmap
                        // keeps the photo as loaded and effect_none restores the unflipped
                        // picture.
                        originalBitmap1 = FilterBase1;
                        photoView1.setImageBitmap(loadedBitmap);
                        unSetImageOne = false;
                    } else {
                        FilterBase2 = copyBitmap(loadedBitmap);
                        originalBitmap2 = FilterBase2;
                        photoView2.setImageBitmap(loadedBitmap);
                        unSetImageTwo = false;
                    }
                }
            }
        }.execute();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the image picker
                case 1:
                    // The picker was limited to one image, so index 0 holds the chosen file path.
                    ArrayList<String> path = data.getStringArrayListExtra(Define.INTENT_PATH);
                    photoPath = Uri.fromFile(new File(path.get(0))).toString();
                    if (photoPath != null) {
                        // Brightness restarts at 0 for the new photo; if the value changes,
                        // setProgress fires the listener, which applies adjustBrightness(0) to the
                        // slot named by currentImage.
                        filterSeekBar.setProgress(0);
                        if (currentImage == 1) {
                            Glide
                                    .with(EditFrameActivity.this)
                                    .load(photoPath)
                                    .asBitmap()
                                    .into(photoView1);
                            unSetImageOne = false;
                            loadBitmapAsync();
                        } else {
                            Glide
                                    .with(EditFrameActivity.this)
                                    .load(photoPath)
                                    .asBitmap()
                                    .into(photoView2);
                            unSetImageTwo = false;
                            loadBitmapAsync();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (currentImage == 1 && FilterBase1 == null) {
            unSetImageOne = true;
        } else if (currentImage == 2 && FilterBase2 == null) {
            unSetImageTwo = true;
        }
    }
    /**
     * Created anew on each buttonClicked call and dismissed by its delayed runnable.
     */
    ProgressDialog progressDialog;

    @Override

    public void onBackPressed() {

        if (filterSeekBar.getVisibility() == View.VISIBLE) {
            filterSeekBar.setVisibility(View.GONE);
        } else if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
        } else if (bottom_view.getVisibility() == View.VISIBLE) {
            bottom_view.setVisibility(View.GONE);
        } else if (frameRecycler.getVisibility() == View.VISIBLE) {
            frameRecycler.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the bottom toolbar. Each tool first switches off sticker editing and hides the
        // other panels, so one panel is open at a time, and then toggles or opens its own panel.
        int i = view.getId();

        switch (i) {
            case R.id.ivEffeccts:

                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }

                frameRecycler.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);

                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.ivText:
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                frameRecycler.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                // When its OK button is pressed, TextDialog renders the typed text to a bitmap and
                // passes it to addStickerView.
                TextDialog alertDialog = new TextDialog(this);
                alertDialog.show();

                break;

            case R.id.ivGallery:
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                frameRecycler.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);
                // The picked photo goes to the slot in currentImage, and the unset flags are not
                // checked here. Before any slot was chosen, currentImage is -1 and
                // onActivityResult places the photo in slot two.
                imagePick();

                break;

            case R.id.ivFrameSelect:
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                bottom_view.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);
                if (frameRecycler.getVisibility() == View.VISIBLE) {
                    frameRecycler.setVisibility(View.GONE);
                } else {
                    frameRecycler.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.ivBraightness:
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                frameRecycler.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);

                // The seek bar toggles when the current slot is loaded. Otherwise a toast is shown
                // instead.
                if (currentImage == 1 && FilterBase1 != null) {
                    if (filterSeekBar.getVisibility() == View.VISIBLE) {
                        filterSeekBar.setVisibility(View.GONE);
                    } else {
                        filterSeekBar.setVisibility(View.VISIBLE);
                    }
                } else if (currentImage == 2 && FilterBase2 != null) {
                    if (filterSeekBar.getVisibility() == View.VISIBLE) {
                        filterSeekBar.setVisibility(View.GONE);
                    } else {
                        filterSeekBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.ivSticker:
                filterSeekBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                if (bottom_view.getVisibility() == View.VISIBLE) {
                    bottom_view.setVisibility(View.GONE);
                } else {
                    bottom_view.setVisibility(View.VISIBLE);
                }
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                break;

            case R.id.ivFlip:
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                bottom_view.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);

                // Slot one is flipped when it is current and loaded. Every other case flips slot
                // two if FilterBase2 exists, or else shows the toast.
                if (currentImage == 1 && FilterBase1 != null) {
                    Drawable drawable = photoView1.getDrawable();
                    // The bitmap is read from the view, not from FilterBase, so a filter on screen
                    // is flipped with it and becomes the new filter input. A photo showing sepia
                    // becomes a mirrored sepia FilterBase, and later filters start from that. The
                    // brightness color filter is not part of the drawable.
                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Bitmap flipBitmap = flipBitmap(bitmap, 2);
                    photoView1.setImageBitmap(flipBitmap);
                    // Reading the bitmap back from the view makes FilterBase1 the flipped copy
                    // just set.
                    FilterBase1 = ((BitmapDrawable) photoView1.getDrawable()).getBitmap();
                } else if (FilterBase2 != null) {
                    Drawable drawable = photoView2.getDrawable();
                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Bitmap flipBitmap = flipBitmap(bitmap, 2);
                    photoView2.setImageBitmap(flipBitmap);
                    FilterBase2 = ((BitmapDrawable) photoView2.getDrawable()).getBitmap();
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }


    /**
     * Binds the views, applies the frame and placement from the launching intent, and sets up both
     * horizontal lists, the banner, the brightness slider, the tool listeners and the
     * interstitial. stickerList is created last, before any user input can reach addStickerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rlEditor = (RelativeLayout) findViewById(R.id.rlMain);
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        photoView1 = (ImageView) findViewById(R.id.ivPhto);
        photoView2 = (ImageView) findViewById(R.id.ivPhto2);
        adOne = (ImageView) findViewById(R.id.ivaad1);
        adTwo = (ImageView) findViewById(R.id.ivadd2);
        topAdOne = (ImageView) findViewById(R.id.ivaadTop1);
        topAdTwo = (ImageView) findViewById(R.id.ivaddTop2);
        bottomAdOne = (ImageView) findViewById(R.id.ivaadBottom1);
        bottomAdTwo = (ImageView) findViewById(R.id.ivaddBottom2);
        effectsIcon = (ImageView) findViewById(R.id.ivEffeccts);
        brightnessIcon = (ImageView) findViewById(R.id.ivBraightness);
        filterSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        llTwo_imageview = (LinearLayout) findViewById(R.id.lltwoview);
        textIcon = (ImageView) findViewById(R.id.ivText);
        frameSelectIcon = (ImageView) findViewById(R.id.ivFrameSelect);
        galleryIcon = (ImageView) findViewById(R.id.ivGallery);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollEffects);
        bottom_view = (LinearLayout) findViewById(R.id.ll_bottomview);

        llImageOne = (RelativeLayout) findViewById(R.id.llimgone);
        llImageTwo = (RelativeLayout) findViewById(R.id.iiimgtwo);
        Intent intent = getIntent();
        // Falls back to frame f3 when the intent carries no "Drawable" extra.
        frameResId = intent.getIntExtra("Drawable", R.drawable.f3);
        FrameDir = intent.getStringExtra("dir");
        frameImage.setImageResource(frameResId);
        // "tb" shows the top placeholder of slot one and the bottom placeholder of slot two, "bt"
        // does the reverse, and both hide the centre ones.
        if (FrameDir != null) {
            if (FrameDir.equals("tb")) {
                topAdOne.setVisibility(View.VISIBLE);
                bottomAdTwo.setVisibility(View.VISIBLE);
                adOne.setVisibility(View.GONE);
                adTwo.setVisibility(View.GONE);
            } else if (FrameDir.equals("bt")) {
                adOne.setVisibility(View.GONE);
                adTwo.setVisibility(View.GONE);
                bottomAdOne.setVisibility(View.VISIBLE);
                topAdTwo.setVisibility(View.VISIBLE);
            }
        }
        photoView1.setOnTouchListener(new MultiTouchListener(this));
        photoView2.setOnTouchListener(new MultiTouchListener(this));
        rv_sticker = (RecyclerView) findViewById(R.id.rv_sticker);
        stickerIcon = (ImageView) findViewById(R.id.ivSticker);
        flipIcon = (ImageView) findViewById(R.id.ivFlip);
        frameRecycler = (RecyclerView) findViewById(R.id.mRecycleview);

        // Touching the frame overlay ends sticker editing; returning false does not consume the
        // event, so other handlers still receive the touch.
        frameImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                return false;
            }
        });
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Photo Frame");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_sticker.setLayoutManager(linearLayoutManager);
        EditFrameActivity.StickerAdapter stickerAdapter = new EditFrameActivity.StickerAdapter(Utils.getStickerList());
        rv_sticker.setAdapter(stickerAdapter);

        // Gap between sticker thumbnails, read from the R.dimen.two dimension in pixels.
        int space = EditFrameActivity.this
                .getResources()
                .getDimensionPixelSize(R.dimen.two);
        rv_sticker.addItemDecoration(new SpacesItemDecoration(space));


        // Each entry pairs a frame drawable with a placement code, "c", "tb" or "bt", which
        // FrameAdapter uses to show the matching placeholders when that frame is chosen.
        frameList.add(new FrameItem(R.drawable.f1, "c"));
        frameList.add(new FrameItem(R.drawable.f2, "c"));
        frameList.add(new FrameItem(R.drawable.f3, "c"));
        frameList.add(new FrameItem(R.drawable.f4, "c"));
        frameList.add(new FrameItem(R.drawable.f5, "c"));
        frameList.add(new FrameItem(R.drawable.f6, "bt"));
        frameList.add(new FrameItem(R.drawable.f7, "c"));
        frameList.add(new FrameItem(R.drawable.f8, "c"));
        frameList.add(new FrameItem(R.drawable.f9, "c"));
        frameList.add(new FrameItem(R.drawable.f10, "tb"));
        frameList.add(new FrameItem(R.drawable.f11, "c"));
        frameList.add(new FrameItem(R.drawable.f12, "c"));
        frameList.add(new FrameItem(R.drawable.f13, "c"));
        frameList.add(new FrameItem(R.drawable.f14, "c"));
        frameList.add(new FrameItem(R.drawable.f15, "c"));
        frameList.add(new FrameItem(R.drawable.f16, "c"));
        frameList.add(new FrameItem(R.drawable.f17, "c"));
        frameList.add(new FrameItem(R.drawable.f18, "c"));
        frameList.add(new FrameItem(R.drawable.f19, "c"));
        frameList.add(new FrameItem(R.drawable.f20, "c"));
        frameList.add(new FrameItem(R.drawable.f21, "tb"));
        frameList.add(new FrameItem(R.drawable.f22, "c"));
        frameList.add(new FrameItem(R.drawable.f23, "bt"));
        frameList.add(new FrameItem(R.drawable.f24, "c"));
        frameList.add(new FrameItem(R.drawable.f25, "c"));
        frameList.add(new FrameItem(R.drawable.f26, "c"));
        frameList.add(new FrameItem(R.drawable.f27, "c"));
        frameList.add(new FrameItem(R.drawable.f28, "c"));
        frameList.add(new FrameItem(R.drawable.f29, "c"));
        frameList.add(new FrameItem(R.drawable.f30, "tb"));
        frameList.add(new FrameItem(R.drawable.f31, "c"));
        frameList.add(new FrameItem(R.drawable.f32, "bt"));
        frameList.add(new FrameItem(R.drawable.f33, "c"));
        frameList.add(new FrameItem(R.drawable.f34, "bt"));
        frameList.add(new FrameItem(R.drawable.f35, "tb"));
        frameList.add(new FrameItem(R.drawable.f36, "c"));
        frameList.add(new FrameItem(R.drawable.f37, "c"));
        frameList.add(new FrameItem(R.drawable.f38, "c"));
        frameList.add(new FrameItem(R.drawable.f39, "c"));
        frameList.add(new FrameItem(R.drawable.f40, "c"));
        frameList.add(new FrameItem(R.drawable.f41, "c"));
        frameList.add(new FrameItem(R.drawable.f42, "c"));

        frameAdapter = new EditFrameActivity.FrameAdapter(frameList);
        frameRecycler.setAdapter(frameAdapter);
        // The frame list starts hidden; the frame tool toggles it.
        frameRecycler.setVisibility(View.GONE);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();

        // Brightness is applied as a color filter on the slot's view, so the FilterBase and
        // originalBitmap bitmaps stay untouched. The slider value goes to
        // ColorFilterGenerator.adjustBrightness as it is.
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                if (currentImage == 1) {
                    photoView1.setColorFilter(ColorFilterGenerator.adjustBrightness(progressValue));
                } else {
                    photoView2.setColorFilter(ColorFilterGenerator.adjustBrightness(progressValue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        brightnessIcon.setOnClickListener(this);
        effectsIcon.setOnClickListener(this);
        textIcon.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        flipIcon.setOnClickListener(this);
        frameSelectIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));

        // Closing and failing each complete a deferred save once, by clearing pendingSave before
        // calling show_image. When no save is pending, they do nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                if (pendingSave) {
                    pendingSave = false;
                    show_image();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (pendingSave) {
                    pendingSave = false;
                    show_image();
                }
            }
        });
        requestAd();
        stickerList = new ArrayList<>();
    }


    public ArrayList<FrameItem> frameList = new ArrayList<>();

    /**
     * Lists sticker drawables by resource name from Utils.getStickerList. Each thumbnail is
     * resolved by name at bind time, and tapping one adds that drawable as a new sticker.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<String> stickerList;

        public StickerAdapter(ArrayList<String> stickerList) {
            this.stickerList = stickerList;
        }

        @Override
        public int getItemCount() {
            return stickerList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            View itemView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.displayview, recyclerView, false);
            return new StickerAdapter.StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StickerAdapter.StickerViewHolder) {
                StickerAdapter.StickerViewHolder stickerViewHolder = (StickerAdapter.StickerViewHolder) holder;
                String drawableName = stickerList.get(position);
                // getIdentifier receives the full "package:drawable/name" form, so no separate
                // type or package argument is passed.
                int resId = getResources().getIdentifier(getPackageName() + ":drawable/" + drawableName, null, null);
                Glide.with(EditFrameActivity.this)
                        .load(Integer.valueOf(resId))
                        .centerCrop()
                        .dontAnimate()
                        .into(stickerViewHolder.thumbnail);
            }
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;

            public StickerViewHolder(View v) {
                super(v);
                thumbnail = (ImageView) v.findViewById(R.id.img_display);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // getAdapterPosition gives the item's position at click time, not the
                        // position it had when bound.
                        String drawableName = stickerList.get(getAdapterPosition());
                        addStickerView(getDrawableId(drawableName), null);
                    }
                });
            }
        }

    }

    /**
     * A frame entry: the overlay drawable and the placement code that FrameViewHolder checks
     * against "tb", "bt" and "c".
     */
    public class FrameItem {

        int drawableId;
        String direction;

        FrameItem(int resId, String direction) {
            drawableId = resId;
            this.direction = direction;
        }
    }

    /**
     * Shows frame thumbnails. Tapping one swaps the overlay, and while a slot is still empty it
     * also switches the placeholders to the frame's placement code.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<FrameItem> frames;

        public FrameAdapter(ArrayList<FrameItem> frames) {
            this.frames = frames;
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            View itemView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.image_item, recyclerView, false);
            return new EditFrameActivity.FrameAdapter.FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EditFrameActivity.FrameAdapter.FrameViewHolder frameViewHolder = (EditFrameActivity.FrameAdapter.FrameViewHolder) holder;
            EditFrameActivity.FrameItem frame = frames.get(position);
            Glide.with(EditFrameActivity.this)
                    .load(Integer.valueOf(frame.drawableId))
                    .centerCrop()
                    .dontAnimate()
                    .into(frameViewHolder.thumbnail);
        }


        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView thumbnail;

            public FrameViewHolder(View v) {
                super(v);

                thumbnail = (ImageView) v.findViewById(R.id.ivImage);
                thumbnail.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int i = v.getId();
                switch (i) {
                    case R.id.ivImage:

                        frameImage.setImageResource(frames.get(getAdapterPosition()).drawableId);
                        frameResId = frames.get(getAdapterPosition()).drawableId;
                        String direction = frames.get(getAdapterPosition()).direction;

                        // placeholders are only rearranged while an image slot is still empty
                        if (unSetImageOne == true || unSetImageTwo == true) {
                            if (direction.equals("tb")) {
                                topAdOne.setVisibility(View.VISIBLE);
                                topAdTwo.setVisibility(View.GONE);
                                bottomAdTwo.setVisibility(View.VISIBLE);
                                bottomAdOne.setVisibility(View.GONE);
                                adOne.setVisibility(View.GONE);
                                adTwo.setVisibility(View.GONE);
                            } else if (direction.equals("bt")) {
                                adOne.setVisibility(View.GONE);
                                adTwo.setVisibility(View.GONE);
                                bottomAdTwo.setVisibility(View.GONE);
                                bottomAdOne.setVisibility(View.VISIBLE);
                                topAdOne.setVisibility(View.GONE);
                                topAdTwo.setVisibility(View.VISIBLE);
                            } else if (direction.equals("c")) {
                                adOne.setVisibility(View.VISIBLE);
                                adTwo.setVisibility(View.VISIBLE);
                                bottomAdTwo.setVisibility(View.GONE);
                                bottomAdOne.setVisibility(View.GONE);
                                topAdOne.setVisibility(View.GONE);
                                topAdTwo.setVisibility(View.GONE);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each menu selection counts as handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.save:
                // Sticker edit mode is switched off and the panels are closed before save()
                // captures rlEditor.
                if (selectedTattooView != null) {
                    selectedTattooView.setInEdit(false);
                }
                frameRecycler.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                filterSeekBar.setVisibility(View.GONE);

                save();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Text size slider of TextDialog; it is held on the activity and bound again each time a
     * dialog is created.
     */
    private DiscreteSeekBar simpleSeekBar;

    /**
     * Dialog for composing a text sticker. The user types into mTattooText and picks font, style,
     * alignment, color and size. OK renders the dialog's imglayout into a bitmap that
     * addStickerView places on the editor.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        public TextView okView;
        public TextView noView;
        public Activity activity;
        private EditText mTattooText;
        private ImageView mTextColorButton, txtstypebold, txtstypeitalik, txtstypebolditalik, txtstypenormal, alignleft, acenter, aright;
        private Spinner fontspinner;
        private RelativeLayout imglayout;
        /**
         * Font chosen in the spinner; the style buttons pass it along with their own style.
         */
        private Typeface typeface;


        public TextDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        /**
         * Allocates an ARGB_8888 bitmap the size of imglayout and draws the layout into it, so the
         * sticker matches the preview area at that moment, with its font, style, size, color and
         * alignment. The layout must already be measured, because a zero width or height makes
         * createBitmap throw.
         */
        private Bitmap buildBitmap(String text, float textSize, int textColor, Typeface typeface) {

            Bitmap b = Bitmap.createBitmap(imglayout.getWidth(), imglayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            imglayout.draw(c);

            return b;
        }

        /**
         * Opens a flower-style color wheel that starts at white. Only the positive button applies
         * a color; live selection changes and cancel do nothing.
         */
        private void showColorPicker() {
            ColorPickerDialogBuilder
                    .with(EditFrameActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            applyColorChange(selectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build().show();
        }

        private void applyColorChange(int selectedColor) {
            mTattooText.setTextColor(selectedColor);
        }

        @Override
        public void onClick(View v) {
            // Style buttons reuse the font chosen in the spinner and change only its style; the
            // alignment buttons set the EditText gravity.
            switch (v.getId()) {
                case R.id.imgtextcolor:
                    showColorPicker();
                    break;

                case R.id.textstypebold:
                    mTattooText.setTypeface(typeface, Typeface.BOLD);
                    break;

                case R.id.textstypeitalik:
                    mTattooText.setTypeface(typeface, Typeface.ITALIC);
                    break;

                case R.id.textstypebolditalik:
                    mTattooText.setTypeface(typeface, Typeface.BOLD_ITALIC);
                    break;

                case R.id.textstypenormal:
                    mTattooText.setTypeface(typeface, Typeface.NORMAL);
                    break;

                case R.id.alignleft:
                    mTattooText.setGravity(Gravity.LEFT);
                    break;

                case R.id.acenter:
                    mTattooText.setGravity(Gravity.CENTER);
                    break;
                case R.id.aright:
                    mTattooText.setGravity(Gravity.RIGHT);
                    break;

                case R.id.llcancelbutton:
                    dismiss();
                    break;

                case R.id.llokbutton:
                    // Empty text shows a toast and keeps the dialog open.
                    if (!mTattooText.getText().toString().equals("")) {
                        // Hiding the cursor first keeps it out of the captured bitmap.
                        mTattooText.setCursorVisible(false);

                        // Id 0 is passed because a non-null bitmap makes addStickerView use the
                        // bitmap and ignore the id.
                        addStickerView(0, buildBitmap(mTattooText.getText().toString(), mTattooText.getTextSize(), mTattooText.getCurrentTextColor(), mTattooText.getTypeface()));
                        dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please write text.", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            // Font file names come from R.array.fontcategory; each one is loaded from the assets
            // folder "fonts/".
            final List<String> fontname = Arrays.asList(getResources().getStringArray(R.array.fontcategory));
            imglayout = (RelativeLayout) findViewById(R.id.imglayout);
            okView = (TextView) findViewById(R.id.llokbutton);
            mTattooText = (EditText) findViewById(R.id.tatootext);
            mTextColorButton = (ImageView) findViewById(R.id.imgtextcolor);
            noView = (TextView) findViewById(R.id.llcancelbutton);
            txtstypebold = (ImageView) findViewById(R.id.textstypebold);
            txtstypeitalik = (ImageView) findViewById(R.id.textstypeitalik);
            txtstypebolditalik = (ImageView) findViewById(R.id.textstypebolditalik);
            txtstypenormal = (ImageView) findViewById(R.id.textstypenormal);
            alignleft = (ImageView) findViewById(R.id.alignleft);
            acenter = (ImageView) findViewById(R.id.acenter);
            aright = (ImageView) findViewById(R.id.aright);
            fontspinner = (Spinner) findViewById(R.id.buttonchange);
            FontAdapter fontAdapter = new FontAdapter(getApplicationContext(), fontname);
            fontspinner.setAdapter(fontAdapter);
            fontspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Loads the selected font file from assets and keeps it in typeface for the
                    // style buttons.
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontname.get(position));
                    mTattooText.setTypeface(typeface);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            aright.setOnClickListener(this);
            alignleft.setOnClickListener(this);
            acenter.setOnClickListener(this);
            okView.setOnClickListener(this);
            noView.setOnClickListener(this);
            mTextColorButton.setOnClickListener(this);
            txtstypebold.setOnClickListener(this);
            txtstypeitalik.setOnClickListener(this);
            txtstypebolditalik.setOnClickListener(this);
            txtstypenormal.setOnClickListener(this);

            simpleSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness); // initiate the Seek bar
            // Progress 25 is set before the listener is attached, so it does not change the text
            // size. Later values go to setTextSize, which reads them as scaled pixels.
            simpleSeekBar.setProgress(25);
            simpleSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    mTattooText.setTextSize(value);
                }
            });
        }

        /**
         * Spinner adapter that shows each font name in its own font.
         */
        class FontAdapter extends BaseAdapter {

            Context context;
            List<String> fontname;


            public FontAdapter(Context context, List<String> fontname) {
                this.context = context;
                this.fontname = fontname;

            }

            @Override
            public int getCount() {
                return fontname.size();
            }

            @Override
            public Object getItem(int i) {
                return fontname.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }


            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                // A new row inflates spinneritem and stores its TextView in a holder tag; a
                // recycled row reads the holder back instead of searching the view again.
                FontViewHolder fontViewHolder;
                if (view == null) {
                    fontViewHolder = new FontViewHolder();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.spinneritem, viewGroup, false);
                    fontViewHolder.getfont = (TextView) view.findViewById(R.id.txttype);
                    view.setTag(fontViewHolder);
                } else {
                    fontViewHolder = (FontViewHolder) view.getTag();
                }
                // The label drops the first character and the last four: for "aSans.ttf" (length
                // 9), substring(1, 5) gives "Sans". A name shorter than five characters makes
                // substring throw.
                fontViewHolder.getfont.setText(fontname.get(i).substring(1, fontname.get(i).length() - 4));
                // A Typeface is created from assets on every bind, recycled rows included.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname.get(i));
                fontViewHolder.getfont.setTypeface(typeface);
                return view;
            }

            class FontViewHolder {
                TextView getfont;
            }
        }
    }
}
