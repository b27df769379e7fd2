/*
 * Rebuilds objects from a Parcel for 30 different types through one Parcelable.Creator, with the
 * constructor argument l picking the type: 0 to 28 each name one, and any other value, negative
 * included, selects zzq. createFromParcel and newArray switch on the same l, so one instance
 * always reads and allocates the same type, and both switches must change together when a kind is
 * added or renumbered. Kinds 0 to 25 either hand the parcel to the type's own parcel constructor,
 * read a few raw values in a fixed order, or read nothing. Kinds 26 and up parse the SafeParcel
 * layout: a header giving an end position, followed by tagged fields.
 */
package android.support.v4.media

import android.app.PendingIntent
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat

import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import androidx.navigation.NavBackStackEntryState

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.hjq.permissions.permission.special.AccessNotificationPolicyPermission
import com.hjq.permissions.permission.special.BindAccessibilityServicePermission
import com.hjq.permissions.permission.special.BindDeviceAdminPermission
import com.hjq.permissions.permission.special.BindNotificationListenerServicePermission
import com.hjq.permissions.permission.special.BindVpnServicePermission
import com.hjq.permissions.permission.special.ManageExternalStoragePermission
import com.hjq.permissions.permission.special.NotificationServicePermission
import com.hjq.permissions.permission.special.PackageUsageStatsPermission
import com.hjq.permissions.permission.special.PictureInPicturePermission
import com.hjq.permissions.permission.special.RequestIgnoreBatteryOptimizationsPermission
import com.hjq.permissions.permission.special.RequestInstallPackagesPermission
import com.hjq.permissions.permission.special.ScheduleExactAlarmPermission
import com.hjq.permissions.permission.special.SystemAlertWindowPermission
import com.hjq.permissions.permission.special.UseFullScreenIntentPermission
import com.hjq.permissions.permission.special.WriteSettingsPermission

/**
 * l is fixed for the life of the creator, and every call on this instance decodes the same kind,
 * so the value given here must match what the writer of the parcel produced.
 */
class c(@JvmField val l : Int) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and leaves it after the object's data; null is
     * returned only by kind 0, when the framework description creator yields null.
     */
    override fun createFromParcel(parcel : Parcel) : Any? {
        when (this.l) {
            0 -> {
                var result : MediaDescriptionCompat? = null
                // Kind 0 first decodes a framework MediaDescription and then converts it, so the
                // parcel layout is the framework's, not a compat-specific one.
                val mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                if (mediaDescription != null) {
                    val mediaId : String? = d_2.d(mediaDescription)
                    val title : CharSequence? = d_2.f(mediaDescription)
                    val subtitle : CharSequence? = d_2.e(mediaDescription)
                    val description : CharSequence? = d_2.o(mediaDescription)
                    val iconBitmap : Bitmap? = d_2.b(mediaDescription)
                    val iconUri : Uri? = d_2.c(mediaDescription)
                    // The extras may carry hidden entries that the compat layer uses to transport
                    // the media URI; they are read and removed below before the bundle reaches the
                    // new object.
                    var bundle : Bundle? = d_2.a(mediaDescription)
                    if (bundle != null) {
                        // The bundle is unparceled with a class loader before any key is looked
                        // up, so getParcelable below can read the Uri entry.
                        bundle = MediaSessionCompat.unparcelWithClassLoader(bundle)
                    }
                    var uri : Uri?
                    if (bundle != null) {
                        // A media URI stored inside the extras takes precedence over the one
                        // obtained through e_2.l further down.
                        uri = bundle.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        uri = null
                    }
                    if (uri != null) {
                        // uri is non-null only when bundle was non-null, so the !! cannot fail
                        // here. If the extras hold exactly the URI key and the null-bundle flag,
                        // they existed only to carry the URI and the object gets null extras;
                        // otherwise both helper keys are stripped and the rest kept. Example:
                        // {MEDIA_URI, NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, "k"} or
                        // {MEDIA_URI, NULL_BUNDLE_FLAG, "k"} becomes {"k"}.
                        if (bundle!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && bundle.size() == 2) {
                            bundle = null
                        } else {
                            bundle.remove("android.support.v4.media.description.MEDIA_URI")
                            bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // Only when the extras held no URI is it taken from e_2.l on the framework
                    // description, and it may still be null after that.
                    if (uri == null) {
                        uri = e_2.l(mediaDescription)
                    }
                    val mediaDescriptionCompat = MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        iconBitmap,
                        iconUri,
                        bundle,
                        uri
                    )
                    // The framework object the values came from is kept in field f of the result.
                    mediaDescriptionCompat.f = mediaDescription
                    result = mediaDescriptionCompat
                }
                return result
            }
            // Kinds 1, 3, 4, 5, 7, 10 to 12, 24 and 25 hand the whole parcel to the type's own
            // constructor, which decides how much it reads.
            1 -> return MediaMetadataCompat(parcel)
            2 -> {
                // The int is read before the float to match the write order, but RatingCompat
                // takes them the other way round, float first.
                val readInt = parcel.readInt(  )
                val readFloat = parcel.readFloat(  )
                return RatingCompat( readFloat, readInt )
            }
            3 -> return NavBackStackEntryState( parcel )
            4 -> return PrivateCommand(parcel)
            5 -> return SpliceInsertCommand(parcel)
            // Consumes nothing from the parcel; the object is built with no data.
            6 -> return SpliceNullCommand(  )
            7 -> return SpliceScheduleCommand(parcel)
            8 -> {
                // Two longs are read in write order and passed on in that same order.
                val readLong = parcel.readLong(  )
                val readLong2 = parcel.readLong(  )
                return TimeSignalCommand( readLong, readLong2 )
            }
            // Kinds 9, 13, 14 and 16 to 23 also read nothing and call no-argument constructors,
            // while kind 15 reads one string, which may be null, for
            // NotificationServicePermission.
            9 -> return AccessNotificationPolicyPermission(  )
            10 -> return BindAccessibilityServicePermission(parcel)
            11 -> return BindDeviceAdminPermission(parcel)
            12 -> return BindNotificationListenerServicePermission(parcel)
            13 -> return BindVpnServicePermission(  )
            14 -> return ManageExternalStoragePermission(  )
            15 -> return NotificationServicePermission(parcel.readString(  ))
            16 -> return PackageUsageStatsPermission(  )
            17 -> return PictureInPicturePermission(  )
            18 -> return RequestIgnoreBatteryOptimizationsPermission(  )
            19 -> return RequestInstallPackagesPermission(  )
            20 -> return ScheduleExactAlarmPermission(  )
            21 -> return SystemAlertWindowPermission(  )
            22 -> return UseFullScreenIntentPermission(  )
            23 -> return WriteSettingsPermission(  )
            24 -> return DownloadRequest(parcel)
            25 -> return VorbisComment(parcel)
            26 -> {
                // validateObjectHeader reads the object's header and returns the parcel position
                // where its data ends, and the loop reads one tagged field at a time until that
                // position. Fields may arrive in any order, absent ones keep the defaults set
                // here, and unknown ids are skipped by their encoded size, so a writer with more
                // fields still parses.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var pendingIntent : PendingIntent? = null
                var versionCode = 0
                var statusCode = 0
                var message : String? = null
                while ( parcel.dataPosition(  ) < end ) {
                    val header = parcel.readInt(  )
                    // the low 16 bits of the header hold the field id
                    when ( header.toChar(  ) ) {
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> statusCode = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> pendingIntent =
                            SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> message = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd fails with a parse exception if the fields consumed did not end
                // exactly at the header's end position.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field id order 1 to 4, so a parcel without field 2 gives a
                // status code of 0.
                return ConnectionResult(
                    versionCode,
                    statusCode,
                    pendingIntent,
                    message
                )
            }
            27 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // version defaults to -1 and oldVersion to 0 when fields 3 and 2 are absent; field
                // 1 is the name, and field 3 is read as a long, not an int.
                var version : Long = -1
                var oldVersion = 0
                var name : String? = null
                while ( parcel.dataPosition(  ) < end ) {
                    val header = parcel.readInt(  )
                    when ( header.toChar(  ) ) {
                        '\u0001' -> name = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> oldVersion = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> version = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return Feature(
                    name,
                    oldVersion,
                    version
                )
            }
            28 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Kind 28 reads six fields with ids 1 to 6 into the six constructor arguments in
                // the same order; missing booleans stay false, and a missing string or binder
                // stays null.
                var boolField2 = false
                var boolField3 = false
                var boolField5 = false
                var boolField6 = false
                var stringField1 : String? = null
                var binderField4 : IBinder? = null
                while ( parcel.dataPosition(  ) < end ) {
                    val header = parcel.readInt(  )
                    when ( header.toChar(  ) ) {
                        '\u0001' -> stringField1 = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> boolField2 = SafeParcelReader.readBoolean(parcel, header)
                        '\u0003' -> boolField3 = SafeParcelReader.readBoolean(parcel, header)
                        '\u0004' -> binderField4 = SafeParcelReader.readIBinder(parcel, header)
                        '\u0005' -> boolField5 = SafeParcelReader.readBoolean(parcel, header)
                        '\u0006' -> boolField6 = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return zzo(stringField1, boolField2, boolField3, binderField4, boolField5, boolField6)
            }
            else -> {
                // Every other l lands here. Field ids do not follow constructor order: ids 3 and 4
                // go first, then 1 and 2, so a field written as id 3 becomes the first argument.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var boolField1 = false
                var intField4 = 0
                var stringField2 : String? = null
                var intField3 = 0
                while ( parcel.dataPosition(  ) < end ) {
                    val header = parcel.readInt(  )
                    when ( header.toChar(  ) ) {
                        '\u0001' -> boolField1 = SafeParcelReader.readBoolean(parcel, header)
                        '\u0002' -> stringField2 = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> intField3 = SafeParcelReader.readInt(parcel, header)
                        '\u0004' -> intField4 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return zzq(
                    intField3,
                    intField4,
                    boolField1,
                    stringField2
                )
            }
        }
    }

    /**
     * Mirrors createFromParcel's kinds one for one and returns an array of the matching element
     * type filled with nulls; the else branch again covers every l outside 0 to 28.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (this.l) {
            0 -> arrayOfNulls<MediaDescriptionCompat?>(size)
            1 -> arrayOfNulls<MediaMetadataCompat?>(size)
            2 -> arrayOfNulls<RatingCompat?>(size)
            3 -> arrayOfNulls<NavBackStackEntryState?>(size)
            4 -> arrayOfNulls<PrivateCommand?>(size)
            5 -> arrayOfNulls<SpliceInsertCommand?>(size)
            6 -> arrayOfNulls<SpliceNullCommand?>(size)
            7 -> arrayOfNulls<SpliceScheduleCommand?>(size)
            8 -> arrayOfNulls<TimeSignalCommand?>(size)
            9 -> arrayOfNulls<AccessNotificationPolicyPermission?>(size)
            10 -> arrayOfNulls<BindAccessibilityServicePermission?>(size)
            11 -> arrayOfNulls<BindDeviceAdminPermission?>(size)
            12 -> arrayOfNulls<BindNotificationListenerServicePermission?>(size)
            13 -> arrayOfNulls<BindVpnServicePermission?>(size)
            14 -> arrayOfNulls<ManageExternalStoragePermission?>(size)
            15 -> arrayOfNulls<NotificationServicePermission?>(size)
            16 -> arrayOfNulls<PackageUsageStatsPermission?>(size)
            17 -> arrayOfNulls<PictureInPicturePermission?>(size)
            18 -> arrayOfNulls<RequestIgnoreBatteryOptimizationsPermission?>(size)
            19 -> arrayOfNulls<RequestInstallPackagesPermission?>(size)
            20 -> arrayOfNulls<ScheduleExactAlarmPermission?>(size)
            21 -> arrayOfNulls<SystemAlertWindowPermission?>(size)
            22 -> arrayOfNulls<UseFullScreenIntentPermission?>(size)
            23 -> arrayOfNulls<WriteSettingsPermission?>(size)
            24 -> arrayOfNulls<DownloadRequest?>(size)
            25 -> arrayOfNulls<VorbisComment?>(size)
            26 -> arrayOfNulls<ConnectionResult?>(size)
            27 -> arrayOfNulls<Feature?>(size)
            28 -> arrayOfNulls<zzo?>(size)
            else -> arrayOfNulls<zzq?>(size)
        }
    }
}
