package com.velronor.moudle.camera.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Library code that the shrinker merged into CameraCallbackDispatcher: media3's subtitle cue bundler
 * (toBundle), sample timestamp/payload getters, session-config item mapping, the ID3 COMM/MLLT frame
 * predicate, DefaultExtractorsFactory's MIDI/FLAC extension loader, a data-source transform, a
 * resource release consumer, firebase datatransport's component registrars (variant 11 builds the
 * app's bridge holder) and a no-op group-list check. It reads library internals under shrunk names
 * (n2, z3, ra, da, t2, m2, i4, e3, f4, u2, m3), so it cannot compile against the real libraries and
 * stays out of the build; the libraries do this work themselves. The app roles stay in
 * CameraCallbackDispatcher.
 */
public final class CameraCallbackDispatcherLibraryKinds implements
        com.google.common.base.Function, n2.Tagged, z3.EventListener, ra.Matcher, da.Transformer, t2.Owner,
        n2.ValueConsumer, com.google.firebase.components.ComponentFactory {
    public final int variant;

    public CameraCallbackDispatcherLibraryKinds(int i) {
        this.variant = i;
    }

    /**
     * Writes the text, its link, color and image spans, the layout fields and an optional bitmap
     * into one Bundle under the TextInfo keys.
     */
    private Bundle toBundle(m2.TextInfo textInfo) {
        m2.TextInfo textInfo2 = (m2.TextInfo) textInfo;
        textInfo2.getClass();
        Bundle bundle = new Bundle();
        CharSequence charSequence = textInfo2.text;
        // With null text, neither the text key nor the spans key is written.
        if (charSequence != null) {
            bundle.putCharSequence(m2.TextInfo.TEXT_KEY, charSequence);
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                String spanKey = m2.SpanCodec.KEY;
                ArrayList arrayList = new ArrayList();
                // Link spans are packed with code 1, color spans with 2 and image spans with 3;
                // each kind needs its own code.
                for (m2.LinkSpan linkSpan : spanned.getSpans(0, charSequence.length(), m2.LinkSpan.class)) {
                    linkSpan.getClass();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(m2.LinkSpan.URL_KEY, linkSpan.url);
                    bundle2.putInt(m2.LinkSpan.START_KEY, linkSpan.start);
                    arrayList.add(m2.SpanCodec.packSpan(spanned, linkSpan, 1, bundle2));
                }
                for (m2.ColorSpan colorSpan : spanned.getSpans(0, charSequence.length(), m2.ColorSpan.class)) {
                    colorSpan.getClass();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(m2.ColorSpan.COLOR_KEY, colorSpan.color);
                    bundle3.putInt(m2.ColorSpan.START_KEY, colorSpan.start);
                    bundle3.putInt(m2.ColorSpan.END_KEY, colorSpan.end);
                    arrayList.add(m2.SpanCodec.packSpan(spanned, colorSpan, 2, bundle3));
                }
                for (m2.ImageSpan imageSpan : spanned.getSpans(0, charSequence.length(), m2.ImageSpan.class)) {
                    arrayList.add(m2.SpanCodec.packSpan(spanned, imageSpan, 3, null));
                }
                // The spans key is written only when at least one span was found, so an absent key
                // means text without spans.
                if (!arrayList.isEmpty()) {
                    bundle.putParcelableArrayList(m2.TextInfo.SPANS_KEY, arrayList);
                }
            }
        }
        bundle.putSerializable(m2.TextInfo.ALIGNMENT_KEY, textInfo2.alignment);
        bundle.putSerializable(m2.TextInfo.DIRECTION_KEY, textInfo2.direction);
        bundle.putFloat(m2.TextInfo.SCALE_X_KEY, textInfo2.scaleX);
        bundle.putInt(m2.TextInfo.MARGIN_START_KEY, textInfo2.marginStart);
        bundle.putInt(m2.TextInfo.MARGIN_END_KEY, textInfo2.marginEnd);
        bundle.putFloat(m2.TextInfo.SCALE_Y_KEY, textInfo2.scaleY);
        bundle.putInt(m2.TextInfo.PADDING_KEY, textInfo2.padding);
        bundle.putInt(m2.TextInfo.LINE_COUNT_KEY, textInfo2.lineCount);
        bundle.putFloat(m2.TextInfo.LINE_SPACING_KEY, textInfo2.lineSpacing);
        bundle.putFloat(m2.TextInfo.OFFSET_X_KEY, textInfo2.offsetX);
        bundle.putFloat(m2.TextInfo.OFFSET_Y_KEY, textInfo2.offsetY);
        bundle.putBoolean(m2.TextInfo.BOLD_KEY, textInfo2.bold);
        bundle.putInt(m2.TextInfo.COLOR_KEY, textInfo2.color);
        bundle.putInt(m2.TextInfo.MAX_LINES_KEY, textInfo2.maxLines);
        bundle.putFloat(m2.TextInfo.LINE_HEIGHT_KEY, textInfo2.lineHeight);
        Bitmap bitmap = textInfo2.bitmap;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so compress ignores the quality argument 0. The boolean result of
            // compress is passed to the check.
            mediautil.Checks.check(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
            bundle.putByteArray(m2.TextInfo.BITMAP_KEY, byteArrayOutputStream.toByteArray());
        }
        return bundle;
    }

    // Maps the unset time marker to zero.
    private Long timeOrZero(i4.Sample sample) {
        long j = ((i4.Sample) sample).timestamp;
        return Long.valueOf(j != -9223372036854775807L ? j : 0L);
    }

    @Override
    public da.Source transform(da.Source source) {
        // Reads the field so that its class gets initialized.
        int unused = MaskableFrameLayout.c;
        // Only Wrapped sources are replaced, by a Copy with the same id; all other sources pass
        // through unchanged.
        return source instanceof da.Wrapped ? new da.Copy(((da.Wrapped) source).id) : source;
    }

    @Override
    public void accept(Object obj) {
        ((e3.Resource) obj).handle.release();
    }

    @Override
    public Object apply(Object obj) {
        // Variant 2 maps the session config items through a variant 4 dispatcher, which returns
        // each Pair's second value. Variant 7 returns the raw timestamp, while any unlisted
        // variant returns it with the unset marker turned into 0.
        switch (this.variant) {
            case 2:
                return com.google.common.collect.ImmutableList.copyOf(com.google.common.collect.Lists.transform(
                        ((e3.Session) obj).getConfig().items, new CameraCallbackDispatcherLibraryKinds(4)));
            case 4:
                return ((app.util2.Pair) obj).second;
            case 6:
                return (f4.Frame) obj;
            case 7:
                return ((i4.Sample) obj).timestamp;
            case 8:
                return ((i4.Sample) obj).payload;
            case 9:
                return toBundle((m2.TextInfo) obj);
            default:
                return timeOrZero((i4.Sample) obj);
        }
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        int i = this.variant;
        if (i == 11) {
            Set setOf = componentContainer.setOf(app.bridge.BridgeType.class);
            app.bridge.DelegatingAdapter delegatingAdapter = app.bridge.DelegatingAdapter.instance;
            if (delegatingAdapter == null) {
                // Reading again under the lock stops two threads that both saw null from each
                // creating an adapter.
                synchronized (app.bridge.DelegatingAdapter.class) {
                    delegatingAdapter = app.bridge.DelegatingAdapter.instance;
                    if (delegatingAdapter == null) {
                        delegatingAdapter = new app.bridge.DelegatingAdapter(0);
                        app.bridge.DelegatingAdapter.instance = delegatingAdapter;
                    }
                }
            }
            return new app.bridge.BridgeHolder(setOf, delegatingAdapter);
        }
        // Variant 19 uses o and variant 20 uses I. Every other variant except 11 uses l.
        return i != 19 ? i != 20 ? TransportRegistrar.l(componentContainer) : TransportRegistrar.I(componentContainer) : TransportRegistrar.o(componentContainer);
    }

    @Override
    public void invoke(Object obj) {
        // Every branch does the same thing: getClass throws NullPointerException when obj is null,
        // and nothing else happens.
        switch (this.variant) {
            case 23:
                ((u2.GroupListOwner) obj).getClass();
                return;
            case 24:
                ((u2.GroupListOwner) obj).getClass();
                return;
            case 25:
                ((u2.GroupListOwner) obj).getClass();
                return;
            case 26:
                ((u2.GroupListOwner) obj).getClass();
                return;
            case 27:
                ((u2.GroupListOwner) obj).getClass();
                return;
            case 28:
                ((u2.GroupListOwner) obj).getClass();
                return;
            default:
                ((u2.GroupListOwner) obj).getClass();
                return;
        }
    }

    @Override
    public void onEvent(app.util2.Event event) {
    }

    @Override
    public boolean matches(int length, int i, int i2, int i3, int i4) {
        // True when the first three values match one of the two triples and either the fourth
        // value also matches or length is 2. With length 2 the fourth value is ignored.
        return (i == 67 && i2 == 79 && i3 == 77 && (i4 == 77 || length == 2)) || (i == 77 && i2 == 76 && i3 == 76 && (i4 == 84 || length == 2));
    }

    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
        // Class.forName throws ClassNotFoundException when the named class is not on the
        // classpath.
        if (this.variant != 12) {
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(m3.Extractor.class).getConstructor(new Class[0]);
        }
        // Boolean.TRUE.equals treats a null result as unavailable. In that case variant 12 returns
        // null rather than a constructor.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(m3.Extractor.class).getConstructor(Integer.TYPE);
        }
        return constructor;
    }
}
