/*
 * Connects a Material TimePickerView to the time model k08. b() takes an angle, snaps it to a
 * minute or an hour, stores the result in the model and refreshes the text. invalidate() rebuilds
 * the hand angles, labels, chips and text from the model. The model's q field picks the mode, 12
 * for minutes and 10 for hours, and an n of 1 selects the 24-hour labels. The cached hourAngle and
 * minuteAngle let a mode switch restore the hand position.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;
import com.google.android.material.timepicker.TimePickerView;

import java.util.Locale;

import social.ree.chudsky.R;
import androidx.core.view.ViewCompat;

public final class TimePickerPresenter implements b61, q08 {
   /**
    * These arrays are shared, and formatLabels rewrites them in place on every construction.
    */
   public static final String[] hours12Labels = new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
   public static final String[] hours24Labels = new String[]{
      "00", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
   };
   public static final String[] minuteLabels = new String[]{"00", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
   public float minuteAngle;
   public float hourAngle;
   public boolean ignoreCallbacks = false;
   public final TimePickerView timePicker;
   public final k08 model;

   public TimePickerPresenter(TimePickerView timePicker, k08 model) {
      super();
      this.timePicker = timePicker;
      this.model = model;
      // Format 0 shows H, the view in which updateTextValues checks the AM or PM button.
      if (model.n == 0) {
         timePicker.H.setVisibility(0);
      }

      timePicker.F.w.add(this);
      timePicker.J = this;
      timePicker.I = this;
      timePicker.F.E = this;
      // The labels are formatted before invalidate, because invalidate hands them to the clock
      // face.
      this.formatLabels("%d", hours12Labels);
      this.formatLabels("%d", hours24Labels);
      this.formatLabels("%02d", minuteLabels);
      this.invalidate();
   }

   @Override
   public final void a() {
      this.timePicker.setVisibility(0);
   }

   @Override
   public final void b(float angle, boolean settling) {
      // Ignored while settling or while ignoreCallbacks is set; haptic feedback fires only when
      // the minute or hour actually changes.
      if (!this.ignoreCallbacks && !settling) {
         k08 model = this.model;
         int previousHour = model.o;
         int previousMinute = model.p;
         int round = Math.round(angle);
         int selection = model.q;
         TimePickerView timePicker = this.timePicker;
         if (selection == 12) {
            // Snap to the nearest minute (6 degrees each).
            round += 3;
            model.d(round / 6);
            this.minuteAngle = (float)Math.floor(model.p * 6);
         } else {
            // Snap to the nearest hour (30 degrees each).
            round += 15;
            int hour = round / 30;
            // In 24-hour format the angle yields 0 to 11, and 12 is added when the inner hand
            // level is 2, the level updateSelection sets for hours of 12 and above. For example,
            // 100 degrees gives 115 / 30 = 3, or 15 at level 2.
            if (model.n == 1) {
               hour %= 12;
               if (timePicker.G.G.H == 2) {
                  hour += 12;
               }
            }

            model.c(hour);
            // Wraps at 360, so a model.b() value of 15 maps to 90 degrees.
            this.hourAngle = (float)(model.b() * 30 % 360);
         }

         this.updateTextValues();
         if (model.p != previousMinute || model.o != previousHour) {
            timePicker.performHapticFeedback(4);
         }

      }
   }

   @Override
   public final void c() {
      this.timePicker.setVisibility(8);
   }

   public final void updateSelection(int selection, boolean animate) {
      boolean minuteMode;
      if (selection == 12) {
         minuteMode = true;
      } else {
         minuteMode = false;
      }

      TimePickerView timePicker = this.timePicker;
      ClockHandView handView = timePicker.F;
      Chip hourChip = timePicker.E;
      Chip minuteChip = timePicker.D;
      ClockFaceView faceView = timePicker.G;
      handView.q = minuteMode;
      k08 model = this.model;
      model.q = selection;
      int format = model.n;
      String[] labels;
      if (minuteMode) {
         labels = minuteLabels;
      } else if (format == 1) {
         labels = hours24Labels;
      } else {
         labels = hours12Labels;
      }

      int suffix;
      if (minuteMode) {
         suffix = R.string.material_minute_suffix;
      } else if (format == 1) {
         suffix = R.string.material_hour_24h_suffix;
      } else {
         suffix = R.string.material_hour_suffix;
      }

      faceView.n(labels, suffix);
      int level;
      // Level 2 applies only in hour mode, in 24-hour format, with a model hour of 12 or more.
      if (model.q == 10 && format == 1 && model.o >= 12) {
         level = 2;
      } else {
         level = 1;
      }

      ClockHandView innerHand = faceView.G;
      innerHand.H = level;
      innerHand.invalidate();
      float handAngle;
      if (minuteMode) {
         handAngle = this.minuteAngle;
      } else {
         handAngle = this.hourAngle;
      }

      // Restores the cached angle for the new mode, animating only when asked.
      timePicker.F.b(handAngle, animate);
      boolean minuteSelected;
      if (selection == 12) {
         minuteSelected = true;
      } else {
         minuteSelected = false;
      }

      minuteChip.setChecked(minuteSelected);
      minuteChip.setAccessibilityLiveRegion(minuteSelected ? 2 : 0);
      boolean hourSelected;
      if (selection == 10) {
         hourSelected = true;
      } else {
         hourSelected = false;
      }

      hourChip.setChecked(hourSelected);
      hourChip.setAccessibilityLiveRegion(hourSelected ? 2 : 0);
      // Both delegates are replaced on each call, with byte 0 for the hour chip and 1 for the
      // minute chip.
      ViewCompat.setAccessibilityDelegate(hourChip, new n08(this, timePicker.getContext(), (byte)0));
      ViewCompat.setAccessibilityDelegate(minuteChip, new n08(this, timePicker.getContext(), (byte)1));
   }

   public final void updateTextValues() {
      k08 model = this.model;
      int period = model.r;
      int hour = model.b();
      int minute = model.p;
      TimePickerView timePicker = this.timePicker;
      TextView hourView = timePicker.E;
      TextView minuteView = timePicker.D;
      int periodButton;
      if (period == 1) {
         periodButton = R.id.material_clock_period_pm_button;
      } else {
         periodButton = R.id.material_clock_period_am_button;
      }

      timePicker.H.m(periodButton, true);
      Locale locale = timePicker.getResources().getConfiguration().locale;
      String minuteText = String.format(locale, "%02d", minute);
      String hourText = String.format(locale, "%02d", hour);
      // Text is set only when it differs, so unchanged values leave the views untouched.
      if (!TextUtils.equals(minuteView.getText(), minuteText)) {
         minuteView.setText(minuteText);
      }

      if (!TextUtils.equals(hourView.getText(), hourText)) {
         hourView.setText(hourText);
      }

   }

   public final void formatLabels(String format, String[] labels) {
      for (int i = 0; i < labels.length; i++) {
         labels[i] = k08.a(this.timePicker.getResources(), labels[i], format);
      }

   }

   @Override
   public final void invalidate() {
      k08 model = this.model;
      this.hourAngle = (float)(model.b() * 30 % 360);
      // Angles come straight from the model here: minute 20 gives 120 degrees, and an hour value
      // of 3 gives 90.
      this.minuteAngle = (float)(model.p * 6);
      this.updateSelection(model.q, false);
      this.updateTextValues();
   }
}
