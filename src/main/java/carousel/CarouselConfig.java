package carousel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page transformer of a carousel: with SCALE the centred page has maxScaledScaleValue and side pages shrink to minScaledScaleValue. */
public final class CarouselConfig implements ViewPager.PageTransformer {
    public PageTransformerType effect;
    public float minScaledScaleValue = 1.0f;
    public float maxScaledScaleValue = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (effect != PageTransformerType.SCALE) {
            return;
        }
        float distance = Math.min(1.0f, Math.abs(position));
        float scale = maxScaledScaleValue - (maxScaledScaleValue - minScaledScaleValue) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
