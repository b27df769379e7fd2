package androidx.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources

import androidx.fragment.app.FragmentActivity

import androidx.lifecycle.ViewModelProvider
import materials.MaterialCache
import db.BaseDataDao_Impl
import app.systembar.ViewWindowHolder
import app.util2.ValueUtils
import home.TutorialViewModel
import userprofile.UserProfileDaoImpl

import com.velronor.camera.bean.RemoteFilterCategory
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.BeautyPanelController
import com.velronor.moment.draft.repository.AppDatabase_Impl
import com.velronor.moudle.camera.R
import com.velronor.settings.SettingsActivity
import com.velronor.sign.db.AppDataBase_Impl
import com.velronor.ui.activity.image.ImageActivity
import com.velronor.ui.remote.RemoteFragment
import com.velronor.ui.video.VideoPlayerActivity
import com.velronor.ui.webview.WebViewActivity
import com.calvetec.hohempro.fragment.MineWebViewFragment
import com.calvetec.hohempro.fragment.TutorialWebViewFragment

import java.util.ArrayList
import java.util.HashMap


class a_2(@JvmField val I: Any?, @JvmField val l: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.l) {
            // Kind 0 reports the activity as fully drawn and is the only branch that reaches the
            // final return null.
            0 -> {
                (this.I as ComponentActivity).reportFullyDrawn()
            }

            // sqlite's in-memory connection and open-helper factories (library kinds, see a_2LibraryKinds):
            // nothing in the app builds them.
            1, 12 -> throw IllegalStateException("a_2 kind " + this.l)

            // Kinds 2 and 13 wrap the given database in a new DAO on every call, so each invoke
            // returns a fresh instance.
            2 -> return BaseDataDao_Impl(this.I as AppDatabase_Impl)

            3 -> {
                // Kind 3 builds the built-in filter category from fixed ids and localized names,
                // reading the resources from the controller's activity.
                val controller = this.I as BeautyPanelController
                val resources: Resources = controller.activity.resources
                // HashMap gives no guaranteed iteration order, so the items in the list below do
                // not necessarily follow the order in which the entries are written here.
                val map = HashMap<String, String>()
                map["5b1a845688204d7ca98e7b412f54a536"] =
                    resources.getString(R.string.HH_Camera_Filter_MeiYan)
                map["6dd143e2d5864198806aa035d97db3ed"] =
                    resources.getString(R.string.HH_Camera_Filter_HongRun)
                map["8e90155445cc49a985796083c8df7e6f"] =
                    resources.getString(R.string.HH_Camera_Filter_YingPeng)
                map["03dbdb4f910940f9bcb16d95b04d48d9"] =
                    resources.getString(R.string.HH_Camera_Filter_LiangBai)
                map["d2c148a6639e4171b609d77f35a56b16"] =
                    resources.getString(R.string.HH_Camera_Filter_LengYan)
                map["115ae82932db49588b9d20e91c8002c7"] =
                    resources.getString(R.string.HH_Camera_Filter_QingCheng)
                map["ed43a54623464c6b924bc2aee340587c"] =
                    resources.getString(R.string.HH_Camera_Filter_LengBai)
                map["7402efb4b9494d6782022256732cc88f"] =
                    resources.getString(R.string.HH_Camera_Filter_HaiLan)
                map["0d8ca2bc85ee405ca33e39c00d380100"] =
                    resources.getString(R.string.HH_Camera_Filter_BingXia)
                map["5c9d269685cd42578acd56c1b6bd15e4"] =
                    resources.getString(R.string.HH_Camera_Filter_JiaZhou)
                map["be90f957260b4ee4b9620e991aed0a29"] =
                    resources.getString(R.string.HH_Camera_Filter_ShenLv)
                map["44d40d4e8f9a42e69dccc5b7dcb5484c"] =
                    resources.getString(R.string.HH_Camera_Filter_HaiFeng)
                map["d548d19029624da2ba26829e8051a48b"] =
                    resources.getString(R.string.HH_Camera_Filter_XianMing)
                map["4edd7b450d2e4963a547e224e0818775"] =
                    resources.getString(R.string.HH_Camera_Filter_YuYe)
                map["3da30a6414314c83be15b728827cbefa"] =
                    resources.getString(R.string.HH_Camera_Filter_YanShi)
                map["dd0c0c54acbe4744ae22936e471be41d"] =
                    resources.getString(R.string.HH_Camera_Filter_YouQing)
                map["e09236f01969461d9d7e17e7ec1479e1"] =
                    resources.getString(R.string.HH_Camera_Filter_LangMan)
                map["25b532bb17f9475cb3c8ca27b35c2e4e"] =
                    resources.getString(R.string.HH_Camera_Filter_NiHong)
                map["e7dcfb64767447439cc93569271fa69f"] =
                    resources.getString(R.string.HH_Camera_Filter_WuHou)
                map["26e40cee6ebd44899d0586d9a9452ec2"] =
                    resources.getString(R.string.HH_Camera_Filter_GaoJi)
                map["6fc30fa260114da69aef2cd7539bcd0b"] =
                    resources.getString(R.string.HH_Camera_Filter_QingLiang)
                map["81deb53d172841aca85c9d85f870a36a"] =
                    resources.getString(R.string.HH_Camera_Filter_QingChen)
                map["a24befc6e74466cf18a2272634e5840e"] =
                    resources.getString(R.string.HH_Camera_Filter_Sketch)
                map["1fdbed3e6af5ad94092ad6d9ab3b490f"] =
                    resources.getString(R.string.HH_Camera_Filter_Grayscale)
                map["45b185f0aebb805c2762db4bb3b5373d"] =
                    resources.getString(R.string.HH_Camera_Filter_GaussianBlur)
                map["548431c76cabde7127bf5c4724fcf686"] =
                    resources.getString(R.string.HH_Camera_Filter_Sepia)
                val list = ArrayList<RemoteFilterItem>()
                // Each key names two files in the filter cache: fileFor(key) for the filter and
                // fileFor(key + "_cover.jpg") for its cover. For a key K, the item gets the cover
                // path, the literal "builtin", the filter path, K itself and its localized name,
                // in that order.
                for (entry in map.entries) {
                    val key = entry.key
                    val cache: MaterialCache = controller.filterLoader
                    val file = cache.fileFor(key)
                    val absolutePath = cache.fileFor(entry.key + "_cover.jpg").absolutePath
                    val absolutePath1 = file.absolutePath
                    val key1 = entry.key
                    val value = entry.value
                    list.add(
                        RemoteFilterItem(
                            absolutePath,
                            "builtin",
                            absolutePath1,
                            key1,
                            value
                        )
                    )
                }
                // The category carries a fixed id string, every built-in item as its list, and the
                // string resource HH_Camera_Filter_Selected as its name.
                val categoryName = resources.getString(R.string.HH_Camera_Filter_Selected)
                return RemoteFilterCategory(
                    "64ad7a88139448aba30c597ae0dbde6d",
                    list,
                    categoryName
                )
            }

            4 -> {
                (this.I as ImageActivity).finish();
                return Unit
            }

            // The fragment removes itself through its parent fragment manager. commit schedules
            // the removal rather than running it at once, and it throws if the manager's state has
            // already been saved.
            5 -> {
                val fragment = this.I as RemoteFragment
                val parentFragmentManager = fragment.parentFragmentManager
                val transaction = parentFragmentManager.beginTransaction()
                transaction.remove( fragment )
                transaction.commit()
                return Unit
            }

            6 -> {
                val context = this.I as Context;
                context.startActivity(Intent(context, SettingsActivity::class.java));
                return Unit
            }

            // Applies the colour value held in s_2.d to the holder's system bars, with false as
            // the third argument.
            7 -> {
                val color: Long = androidx.compose.ui.graphics.s_2.d;
                ValueUtils.setSystemBarsColor(this.I as ViewWindowHolder, color, false);
                return Unit
            }

            8 -> {
                (this.I as VideoPlayerActivity).finish();
                return Unit
            }

            9 -> {
                (this.I as WebViewActivity).finish();
                return Unit
            }

            // requireActivity throws if the fragment is not attached. The provider is scoped to
            // the host activity, so kinds 10 and 11 return the same TutorialViewModel instance for
            // fragments hosted by the same activity.
            10 -> {
                val activity: FragmentActivity = (this.I as MineWebViewFragment).requireActivity();
                return ViewModelProvider(activity).get( TutorialViewModel::class.java )
            }
            11 -> {
                val activity: FragmentActivity = (this.I as TutorialWebViewFragment).requireActivity();
                return ViewModelProvider(activity).get(TutorialViewModel::class.java)
            }

            13 -> {
                val database = this.I as AppDataBase_Impl
                return UserProfileDaoImpl(database)
            }

            else -> throw IllegalStateException("a_2 kind " + this.l)
        }
        return null
    }
}
