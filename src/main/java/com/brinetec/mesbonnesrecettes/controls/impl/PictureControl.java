package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.controls.MMDImageView;
import com.brinetec.mesbonnesrecettes.model.ActionView;
import com.brinetec.mesbonnesrecettes.model.BorderEffect;
import com.brinetec.mesbonnesrecettes.model.DataResourceHandler;
import com.brinetec.mesbonnesrecettes.model.DataSource;
import com.brinetec.mesbonnesrecettes.model.DataSourceLocator;
import com.brinetec.mesbonnesrecettes.model.GlobalState;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.PictureNode;
import com.brinetec.mesbonnesrecettes.model.StretchMode;
import com.brinetec.mesbonnesrecettes.model.Utils;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picture view control
 */
public class PictureControl extends Control {
    /**
     * Bitmap pushed in through setPreview; while non-null it takes priority over the configured
     * picture in loadImage and survives onStop.
     */
    protected Bitmap preview = null;
    public Uri shareUri = null;
    protected MMDImageView imageView = null;
    protected PictureNode model;

    /**
     * The node must be a PictureNode, otherwise the cast throws ClassCastException at
     * construction.
     */
    public PictureControl(Context context, ViewNode node)
    {
        super(context, node);
        this.model = (PictureNode) node;
    }
    
    @Override
    public void createView(ViewGroup root, Bundle icicle) 
    {
        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the parent decides where the view goes; the layout
        // root must be an MMDImageView for the cast below.
        view = vi.inflate(R.layout.ctpicture, root, false);
        imageView = (MMDImageView) view;
        imageView.setControl(this);
        imageView.setBackgroundColor(node.backgroundColor, node.backgroundOpacity);
        imageView.setBorder(node.borderColor, node.borderWidth);
        
        // MATCH_INSIDE scales to fit keeping aspect ratio, FILL stretches to both edges, any other
        // mode only shrinks large pictures and never enlarges small ones.
        if (model.stretchMode == StretchMode.MATCH_INSIDE) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (model.stretchMode == StretchMode.FILL) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        
        // Loading must come after the scale type and border are set so the first bitmap is drawn
        // with them.
        loadImage();
        
        // An empty action string means the picture is not tappable; the view must implement
        // ActionView for the cast below.
        if (!node.action.equals("")) {
            view.setOnClickListener(new PictureClickListener(this));
            ((ActionView) view).setWantsToShowSomething(true);
        }
        
        LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
    }

    /**
     * Reloads because onStop may have cleared the bitmap; without this a restarted screen shows an
     * empty picture.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadImage();
    }

    @Override
    public void onStop() {
        // Only a loaded picture is dropped to free memory; a preview bitmap is kept since it
        // cannot be reloaded from a file.
        if (preview == null) {
            ((ImageView) view).setImageBitmap(null);
        }
        
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * view can be null if createView never ran, hence the check before clearing the bitmap.
     */
    @Override
    public void release() {
        if (view != null) {
            ((ImageView) view).setImageBitmap(null);
        }
        
        super.release();
    }
    
    private void loadImage() {
        GlobalState state = Utils.getGlobalState(context);
        
        view.setVisibility(View.VISIBLE);
        
        if (preview != null) {
            // We have a preview, use it
            setPreview(preview);
        } else if (!model.picture.startsWith("ds://")) {
            // A synchronous, fixed one
            String fileName = Utils.getAppFolder(context.getString(R.string.app_key)) + model.picture;
            // A decode failure only logs; the view keeps whatever bitmap it had before.
            try {
                if (model.effect == BorderEffect.FADING) {
                    ((ImageView) view).setImageBitmap(state.getBitmapCache().getBitmap(fileName, getTargetWidth(), getTargetHeight()));
                    ((MMDImageView) view).setDrawFadingEdges();
                } else {
                	((ImageView) view).setImageBitmap(state.getBitmapCache().getBitmap(fileName, getTargetWidth(), getTargetHeight()));
                }
            } catch (OutOfMemoryError e) {
                // Picture too large to be decoded
                e.printStackTrace();
            }
        } else {
            // A "source", might return differnet results depending on additional parameters
            DataSource source = DataSourceLocator.find(this);
            if (source != null) {
                String pictureName = source.getValue(context, this.model.picture);
                if (pictureName != null && !pictureName.equals("")) {
                    if (pictureName.startsWith("mmdrst://")) {
                        // Resolve resource to a local file
                        String fileName = DataResourceHandler.getLocalPath(context, pictureName);
                        // An unresolvable resource leaves the picture unchanged and visible.
                        if (fileName != null) {
                            ImageLoader.loadInto((ImageView) view, fileName, null, model.effect == BorderEffect.FADING);
                        }
                    } else if (pictureName.startsWith("http://") || pictureName.startsWith("https://")) {
                        // A "direct" aSync filename on the web
                        ImageLoader.loadInto((ImageView) view, pictureName, null, model.effect == BorderEffect.FADING);
                    }
                } else if (model.hideIfEmpty) {
                    // If source exists but returns no file hide if hide on no source
                    view.setVisibility(View.GONE);
                }
            } else if (model.hideIfEmpty) {
                // If source doesn't even exist hide if hide on no source
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-Bitmap argument is ignored for the image but still drives visibility; a null argument
     * hides the view only when hideIfEmpty is set.
     */
    @Override
    public void setPreview(Object preview) {
        Log.e("BrineTec", "PictureCT setPreview()");
        if (preview instanceof Bitmap) {
            this.preview = (Bitmap) preview;
            ((ImageView) view).setImageBitmap(this.preview);
        }
        // We need to set this as visible here, if we get it here a "source" has returned a value for us
        view.setVisibility(View.VISIBLE);
        if (this.model.hideIfEmpty && preview == null) {
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns a file Uri for fixed pictures, the preview bitmap of a data source picture once
     * saved to the media store, or else a copy of the cached data source file; returns null if the
     * source is missing, yields null or is not cached, or the copy fails.
     */
    @Override
    public Uri getShareUri() {
        if (!model.picture.startsWith("ds://")) {
        	// Plain picture file
            String fileName = Utils.getAppFolder(context.getString(R.string.app_key)) + model.picture;
            return Uri.fromFile(new File(fileName));
        } else {
        	// Copy and share datasource picture
            if (preview == null) {
                // A "source", might return different results depending on additional parameters
                DataSource source = DataSourceLocator.find(this);
                if (source != null) {
                    String pictureName = source.getValue(context, model.picture);
                    if (pictureName == null) {
                        return null;
                    }
                    // Resource names are resolved to local paths first, so the cache lookup
                    // receives either a local path or a URL.
                    pictureName = ImageLoader.getCachedFilePath(pictureName.startsWith("mmdrst://") ? DataResourceHandler.getLocalPath(context, pictureName) : pictureName);
                    if (pictureName != null) {
                    	try {
	     			        String brandStr = Utils.getGlobalState(context).getString(R.string.app_key);
	     			        // Every share overwrites the same export file, so only the latest
	     			        // shared picture is kept there.
	     			        String exportFileName = Utils.getAppFolder(brandStr) + "openpicture.png";
	     			        Utils.copyFile(new File(pictureName), new File(exportFileName));
	         				return Uri.parse("file://" + exportFileName);
                    	} catch (Exception e) {
                    		e.printStackTrace();
                    		return null;
                    	}
                    } else {
                    	// Nothing to do here
                    	return null;
                    }
                }
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                preview.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), preview, "Title", null));
            }

        	return null;
        }
    }
}
