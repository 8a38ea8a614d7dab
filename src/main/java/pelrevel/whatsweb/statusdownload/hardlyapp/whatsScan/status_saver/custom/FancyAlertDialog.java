/*
 * Collects dialog content in a Builder through chained setters and turns it into a shown Dialog in
 * one build() call. build inflates dialog_fancy_alert and fills each text view through setText,
 * which hides a view whose text is null or empty. It wires both buttons so a click runs the
 * optional listener with the dialog and then dismisses it. The two gravity enums each wrap one
 * Gravity constant, which build copies onto the text views and the button row.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * A confirmation dialog with an image, title, subtitle, body and two coloured buttons. build()
 * shows it; each button calls its listener, then closes the dialog.
 */
public class FancyAlertDialog {

    /**
     * Listener of the positive button. It gets the clicked view and the dialog, and the dialog is
     * dismissed right after it returns.
     */
    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    /**
     * Only CENTER exists, and it is also the default for title, subtitle and body.
     */
    public enum TextGravity {
        CENTER(Gravity.CENTER);

        final int gravity;

        TextGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public enum PanelGravity {
        CENTER(Gravity.CENTER);

        final int gravity;

        PanelGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public static class Builder {
        private final Activity activity;
        private Drawable image;
        private String title, subtitle, body, positiveText, negativeText;
        /**
         * Colour resource ids, 0 until set. build resolves them with ContextCompat.getColor, so
         * each must be set to a real colour resource before build is called.
         */
        private int positiveColor, negativeColor;
        private OnPositiveClicked onPositive;
        private OnNegativeClicked onNegative;
        private TextGravity titleGravity = TextGravity.CENTER, subtitleGravity = TextGravity.CENTER, bodyGravity = TextGravity.CENTER;
        private PanelGravity buttonsGravity = PanelGravity.CENTER;
        /**
         * Default true, so back can close the dialog without either listener running.
         */
        private boolean cancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImageDrawable(Drawable image) {
            this.image = image;
            return this;
        }

        public Builder setTextTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextSubTitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setPositiveColor(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked listener) {
            this.onPositive = listener;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setNegativeColor(int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked listener) {
            this.onNegative = listener;
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder setSubtitleGravity(TextGravity gravity) {
            this.subtitleGravity = gravity;
            return this;
        }

        public Builder setBodyGravity(TextGravity gravity) {
            this.bodyGravity = gravity;
            return this;
        }

        public Builder setButtonsGravity(PanelGravity gravity) {
            this.buttonsGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows the dialog before returning it, so callers get a dialog that is already visible.
         * Calling build again makes a second, separate dialog from the same settings.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_fancy_alert);
            dialog.setCancelable(cancelable);

            ((ImageView) dialog.findViewById(R.id.fancy_image)).setImageDrawable(image);
            setText(dialog.findViewById(R.id.fancy_title), title, titleGravity);
            setText(dialog.findViewById(R.id.fancy_subtitle), subtitle, subtitleGravity);
            setText(dialog.findViewById(R.id.fancy_body), body, bodyGravity);
            ((LinearLayout) dialog.findViewById(R.id.fancy_buttons)).setGravity(buttonsGravity.gravity);

            Button positive = dialog.findViewById(R.id.fancy_positive);
            positive.setText(positiveText);
            // The button's background is replaced by a flat colour taken from the resource id.
            positive.setBackgroundColor(ContextCompat.getColor(activity, positiveColor));
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it can still use the dialog. Without a
                    // listener the button only closes it.
                    if (onPositive != null) onPositive.OnClick(v, dialog);
                    dialog.dismiss();
                }
            });

            Button negative = dialog.findViewById(R.id.fancy_negative);
            negative.setText(negativeText);
            negative.setBackgroundColor(ContextCompat.getColor(activity, negativeColor));
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNegative != null) onNegative.OnClick(v, dialog);
                    dialog.dismiss();
                }
            });

            dialog.show();
            return dialog;
        }

        private static void setText(TextView view, String text, TextGravity gravity) {
            view.setText(text);
            view.setGravity(gravity.gravity);
            // Null and empty text both hide the view. For example, with no subtitle set
            // fancy_subtitle is gone and takes no space in the layout.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
