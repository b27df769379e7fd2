/*
 * Receives player events and layout and click events for one PlayerView and passes the relevant
 * ones back to that view; most callbacks are empty. The handlers that act read the view's player
 * field j, its flags I() and w, and its control view g. The video-size handler keeps lastPeriodUid
 * and a reused period object between calls. It uses them to tell whether the current window still
 * holds the period it last recorded.
 */
package app.media5;

import android.view.TextureView;
import android.view.View;

import androidx.media3.common.Metadata;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import java.util.List;

import app.util2.c1_2;
import app.util2.e1_2;
import app.util2.k1;
import app.util2.t0_2;
import app.util2.v0_2;

public final class PlayerViewListener implements k2.n0_2, View.OnLayoutChangeListener, View.OnClickListener, v_2, j_2 {
    /**
     * The uid recorded by h0, or null after an empty timeline or when that period is no longer in
     * the current window.
     */
    public Object lastPeriodUid;
    public final PlayerView playerView;
    /**
     * A single scratch object that every timeline.c call in h0 fills in.
     */
    public final t0_2 period = new t0_2();

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void F(boolean z) {
    }

    @Override
    public final void K(c1_2 mediaMetadata) {
    }

    @Override
    public final void L(m2.o_2 cue) {
        // Forwards the cue list to the view's subtitle view d, if it has one.
        SubtitleView subtitleView = this.playerView.d;
        if (subtitleView != null) {
            subtitleView.setCues(cue.l);
        }
    }

    @Override
    public final void N(k2.k0_2 playerErrorInfo) {
    }

    @Override
    public final void Q(k2.j0_2 playbackError) {
    }

    @Override
    public final void R(k1 tracks) {
        // Calls e only when tracks differs from k1.b, the player j is set and L() is not 1.
        if (!tracks.equals(k1.b)) {
            PlayerView playerView = this.playerView;
            k2.p0_2 p0_2 = playerView.j;
            if (p0_2 != null) {
                if (p0_2.L() != 1) {
                    playerView.e();
                }
            }
        }
    }

    @Override
    public final void U(int i) {
    }

    @Override
    public final void V(Metadata metadata) {
    }

    @Override
    public final void W() {
        // Hides the view's field o, if it has one.
        View view = this.playerView.o;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void X(k2.l0_2 deviceInfo) {
    }

    @Override
    public final void Z(boolean z) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void a0(List list) {
    }

    @Override
    public final void c(k2.e0_2 timeline, int i) {
    }

    @Override
    public final void c0(int i, boolean z) {
    }

    @Override
    public final void h0(e1_2 videoSize) {
        PlayerView playerView = this.playerView;
        k2.p0_2 p0_2 = playerView.j;
        // Throws if the view has no player j, since getClass on null throws.
        p0_2.getClass();
        v0_2 timeline;
        // The timeline is read only when command 17 is available; otherwise the constant v0_2.l is
        // used.
        if (p0_2.U(17)) {
            timeline = p0_2.b0();
        } else {
            timeline = v0_2.l;
        }
        // Three cases: an empty timeline clears the uid; command 30 with a non-empty list records
        // the current period's uid; otherwise the remembered uid is checked against the current
        // window.
        if (timeline.n()) {
            this.lastPeriodUid = null;
        } else if (p0_2.U(30) && !p0_2.M().l.isEmpty()) {
            this.lastPeriodUid = timeline.c(p0_2.r(), this.period, true).I;
        } else {
            Object obj = this.lastPeriodUid;
            if (obj != null) {
                int index = timeline.I(obj);
                if (index != -1) {
                    // Nothing changed if the remembered period still belongs to the current window.
                    if (p0_2.T() == timeline.c(index, this.period, false).o) {
                        return;
                    }
                }
                this.lastPeriodUid = null;
            }
        }
        // Reached on every path except the early return above.
        playerView.i(false);
    }

    @Override
    public final void j0(k2.j0_2 playbackError) {
    }

    @Override
    public final void k(boolean z) {
    }

    @Override
    public final void l(int i) {
    }

    @Override
    public final void m0(int i, int i2) {
    }

    @Override
    public final void onClick(View view) {
        int i = PlayerView.z;
        this.playerView.d();
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The view must be a TextureView, or the cast throws; it is passed with field y to
        // PlayerView.l.
        PlayerView.l((TextureView) view, this.playerView.y);
    }

    @Override
    public final void p(v0_2 timeline, int i) {
    }

    @Override
    public final void r(int i, boolean z) {
        int i2 = PlayerView.z;
        PlayerView playerView = this.playerView;
        // Calls f, then calls o(false) unless both I() and w hold; in that case it calls d on the
        // control view g, if present.
        playerView.f();
        if (!playerView.I() || !playerView.w) {
            playerView.o(false);
        } else if (playerView.g != null) {
            playerView.g.d();
        }
    }

    @Override
    public final void s(float f) {
    }

    @Override
    public final void u(int i) {
        int i2 = PlayerView.z;
        PlayerView playerView = this.playerView;
        // The same as r, with an extra call to h after f.
        playerView.f();
        playerView.h();
        if (!playerView.I() || !playerView.w) {
            playerView.o(false);
        } else if (playerView.g != null) {
            playerView.g.d();
        }
    }

    @Override
    public final void w0(int i, k2.o0_2 positionInfo, k2.o0_2 positionInfo2) {
        int i2 = PlayerView.z;
        PlayerView playerView = this.playerView;
        // Only the control-view step: d is called on g when I() and w both hold and g exists.
        if (playerView.I() && playerView.w) {
            PlayerControlView controlView = playerView.g;
            if (controlView != null) {
                controlView.d();
            }
        }
    }

    @Override
    public final void x(k2.m0_2 playerCommands) {
    }

    @Override
    public final void y0(boolean z) {
    }

    @Override
    public final void z(k2.g0_2 mediaItem) {
    }
}
