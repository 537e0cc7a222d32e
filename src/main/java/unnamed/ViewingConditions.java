/*
 * Precomputed viewing-condition constants, built once in the static initializer and stored in
 * DEFAULT. They derive from the white point, background luminance and XYZ-to-RGB matrix of
 * BadgeFactory. The constructor only stores its arguments and keeps the rgbD array by reference.
 */
package unnamed;

public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float backgroundRatio;
   public final float achromaticWhite;
   public final float backgroundInduction;
   public final float chromaticInduction;
   public final float surroundFactor;
   public final float chromaticSurround;
   public final float[] rgbD;
   public final float luminanceAdaptation;
   public final float luminanceAdaptationRoot;
   public final float baseExponent;

   static {
      float[] whitePoint = BadgeFactory.whitePoint;
      float adaptingLuminance = (float) (BadgeFactory.backgroundLuminance() * 63.66197723675813 / 100.0);
      float[][] matrix = BadgeFactory.xyzToRgb;
      float whiteX = whitePoint[0];
      float whiteY = whitePoint[1];
      float whiteZ = whitePoint[2];
      float[] row0 = matrix[0];
      // The white point becomes RGB: each channel is one matrix row's dot product with the white
      // X, Y and Z.
      float redWhite = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
      float[] row1 = matrix[1];
      float greenWhite = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
      float[] row2 = matrix[2];
      float blueWhite = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
      // Degree of adaptation, clamped to [0, 1].
      float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
      // The clamp tests a double copy, e.g. a computed 1.02 becomes 1.0 and -0.1 becomes 0.0.
      double degreeCheck = degree;
      if (degreeCheck > 1.0) {
         degree = 1.0F;
      } else if (degreeCheck < 0.0) {
         degree = 0.0F;
      }
      // Each channel blends full correction 100/white with 1 by degree: degree 1 gives 100/white,
      // and degree 0 gives 1.
      float[] discount = {
         100.0F / redWhite * degree + 1.0F - degree,
         100.0F / greenWhite * degree + 1.0F - degree,
         100.0F / blueWhite * degree + 1.0F - degree
      };
      // fl blends a cube-root term with the linear luminance, weighted by k to the fourth; e.g.
      // adapting luminance 0 gives k 1, k4 1 and fl 0.
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4Complement = 1.0F - k4;
      float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
      // n is background luminance over white Y; z is 1.48 plus sqrt(n) and nbb is 0.725 divided by
      // n to the 0.2, e.g. n 1 gives z 2.48 and nbb 0.725.
      float n = BadgeFactory.backgroundLuminance() / whitePoint[1];
      double nDouble = n;
      float z = (float) Math.sqrt(nDouble) + 1.48F;
      float nbb = 0.725F / (float) Math.pow(nDouble, 0.2);
      // Each channel is raised to the 0.42 power and then compressed as 400x/(x+27.13), which
      // stays below 400 for positive x.
      float[] adaptedFactors = {
         (float) Math.pow(discount[0] * fl * redWhite / 100.0, 0.42),
         (float) Math.pow(discount[1] * fl * greenWhite / 100.0, 0.42),
         (float) Math.pow(discount[2] * fl * blueWhite / 100.0, 0.42)
      };
      float redFactor = adaptedFactors[0];
      float greenFactor = adaptedFactors[1];
      float blueFactor = adaptedFactors[2];
      float[] adaptedWhite = {
         redFactor * 400.0F / (redFactor + 27.13F),
         greenFactor * 400.0F / (greenFactor + 27.13F),
         400.0F * blueFactor / (blueFactor + 27.13F)
      };
      float redGreenSum = adaptedWhite[0] * 2.0F + adaptedWhite[1];
      // aw weights the adapted red by 2, green by 1 and blue by 0.05, then scales the sum by nbb.
      float aw = (adaptedWhite[2] * 0.05F + redGreenSum) * nbb;
      // nbb fills both induction fields, 0.69 and 1.0 fill surroundFactor and chromaticSurround,
      // and the fourth root of fl fills luminanceAdaptationRoot.
      DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69F, 1.0F, discount, fl, (float) Math.pow(fl, 0.25), z);
   }

   public ViewingConditions(
      float backgroundRatio, float achromaticWhite, float backgroundInduction, float chromaticInduction, float surroundFactor,
      float chromaticSurround, float[] rgbD, float luminanceAdaptation, float luminanceAdaptationRoot, float baseExponent
   ) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticWhite = achromaticWhite;
      this.backgroundInduction = backgroundInduction;
      this.chromaticInduction = chromaticInduction;
      this.surroundFactor = surroundFactor;
      this.chromaticSurround = chromaticSurround;
      this.rgbD = rgbD;
      this.luminanceAdaptation = luminanceAdaptation;
      this.luminanceAdaptationRoot = luminanceAdaptationRoot;
      this.baseExponent = baseExponent;
   }
}
