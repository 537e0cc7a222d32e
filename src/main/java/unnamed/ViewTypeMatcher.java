/*
 * Function1 with twelve shared instances that differ only in type. Type 0, type 11 and any type
 * outside 1 to 10 test whether the argument is a RecyclerView and return a boxed Boolean. Types 1
 * to 10 only require the argument to be a View and return the unit object.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewTypeMatcher implements Function1 {
   public static final ViewTypeMatcher IS_RECYCLER_VIEW = new ViewTypeMatcher((byte)0);
   public static final ViewTypeMatcher VIEW_CONSUMER_1 = new ViewTypeMatcher((byte)1);
   public static final ViewTypeMatcher VIEW_CONSUMER_2 = new ViewTypeMatcher((byte)2);
   public static final ViewTypeMatcher VIEW_CONSUMER_3 = new ViewTypeMatcher((byte)3);
   public static final ViewTypeMatcher VIEW_CONSUMER_4 = new ViewTypeMatcher((byte)4);
   public static final ViewTypeMatcher VIEW_CONSUMER_5 = new ViewTypeMatcher((byte)5);
   public static final ViewTypeMatcher VIEW_CONSUMER_6 = new ViewTypeMatcher((byte)6);
   public static final ViewTypeMatcher VIEW_CONSUMER_7 = new ViewTypeMatcher((byte)7);
   public static final ViewTypeMatcher VIEW_CONSUMER_8 = new ViewTypeMatcher((byte)8);
   public static final ViewTypeMatcher VIEW_CONSUMER_9 = new ViewTypeMatcher((byte)9);
   public static final ViewTypeMatcher VIEW_CONSUMER_10 = new ViewTypeMatcher((byte)10);
   public static final ViewTypeMatcher IS_RECYCLER_VIEW_ALT = new ViewTypeMatcher((byte)11);
   /**
    * Fixed at construction; it alone chooses the branch taken in invoke.
    */
   public final byte type;

   public ViewTypeMatcher(byte type) {
      this.type = type;
   }

   @Override
   public Object invoke(Object value) {
      byte type = this.type;
      UnitObject unit = UnitObject.instance;
      switch (type) {
         case 0:
            // instanceof is false for null, so a null argument gives false here and not an
            // exception.
            return (value instanceof RecyclerView);
         case 1:
            ((View)value).getClass();
            return unit;
         case 2:
            ((View)value).getClass();
            return unit;
         case 3:
            ((View)value).getClass();
            return unit;
         case 4:
            ((View)value).getClass();
            return unit;
         case 5:
            ((View)value).getClass();
            return unit;
         case 6:
            ((View)value).getClass();
            return unit;
         case 7:
            ((View)value).getClass();
            return unit;
         case 8:
            ((View)value).getClass();
            return unit;
         case 9:
            ((View)value).getClass();
            return unit;
         case 10:
            ((View)value).getClass();
            return unit;
         default:
            return (value instanceof RecyclerView);
      }
   }
}
