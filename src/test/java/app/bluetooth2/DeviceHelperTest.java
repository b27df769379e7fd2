package app.bluetooth2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.ResultSource;

/** The kind-8 helper's two maps of pending requests. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    @SuppressWarnings("unchecked")
    @Test
    public void notifyResultsFailsThePendingResultAndThePendingTask() {
        BasePendingResult<Status> pending = new BasePendingResult<Status>(Looper.getMainLooper()) {
            @Override
            protected Status createFailedResult(Status status) {
                return status;
            }
        };
        Exception[] failure = new Exception[1];
        ResultSource source = new ResultSource() {
            @Override
            public void setFailure(Exception e) {
                failure[0] = e;
            }
        };
        DeviceHelper helper = new DeviceHelper(8);
        ((Map<Object, Object>) helper.obj1).put(pending, false);
        ((Map<Object, Object>) helper.obj2).put(source, false);

        helper.notifyResults(true, Status.RESULT_INTERNAL_ERROR);

        assertTrue(pending.isReady());
        assertSame(Status.RESULT_INTERNAL_ERROR, ((ApiException) failure[0]).getStatus());
    }
}
