package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The stand-in has no downloads, dislike choices or carousel, so it keeps none of these.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * The stand-in starts no download, so its ads only open a page.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Always empty here, so DislikeDialog would show no rows; the SDK gives the ad's own words.
     */
    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    /**
     * Renders a placeholder: one solid colour, labelled, of the slot's accepted size.
     */
    public void render() {
        // Calls onRenderSuccess before returning and never calls onAdShow or onRenderFail; with no
        // listener set, the view is simply dropped.
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setMinimumWidth(Math.round(adSlot.expressViewAcceptedWidth * density));
        view.setHeight(Math.round(adSlot.expressViewAcceptedHeight * density));
        view.setBackgroundColor(Color.rgb(0x1E, 0x4F, 0x9C));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, adSlot.expressViewAcceptedWidth,
                    adSlot.expressViewAcceptedHeight);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
