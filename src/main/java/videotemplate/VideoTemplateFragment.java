package videotemplate;

import androidx.fragment.app.Fragment;

/** Base of the template clip picker (GalleryFragment in select mode); a too-short clip is reported through it. */
public class VideoTemplateFragment extends Fragment {
}
