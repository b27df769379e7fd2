/*
 * Fragment-level Hilt component that only keeps references to the AppComponent and the enclosing
 * ActivityComponent. It declares nothing beyond its constructor; its role comes from the many
 * marker interfaces it implements.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel2.Marker;
import com.velronor.camera.fragment.guides.GuideMarker;
import com.velronor.moment.solnenix.SolneNixMarker;
import com.velronor.ui.binddevice.BindDeviceMarker;
import com.velronor.ui.remote.RemoteInterfaceMarker;
import com.calvetec.app.main.mine.MineMarker;
import com.calvetec.app.main.mine.UserInfoMarker;
import com.calvetec.app.main.videodetial.VideoDetailMarker;
import com.calvetec.hohempro.fragment.FragmentActionHandler;
import com.calvetec.hohempro.fragment.FragmentCallbacks;
import com.calvetec.hohempro.fragment.FragmentComponentHolder;
import com.calvetec.hohempro.fragment.FragmentStateListener;

public final class FragmentInjector implements GuideMarker, SolneNixMarker, BindDeviceMarker, RemoteInterfaceMarker, MineMarker, UserInfoMarker, VideoDetailMarker, FragmentCallbacks, FragmentComponentHolder, FragmentStateListener, FragmentActionHandler, Marker, GeneratedComponent {
    /**
     * The enclosing activity component, through which fragment code can reach activity-level
     * members such as provideCloudConfig.
     */
    public final ActivityComponent activityComponent;
    public final AppComponent appComponent;
    public FragmentInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
