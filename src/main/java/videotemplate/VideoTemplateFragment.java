package videotemplate;

import androidx.fragment.app.Fragment;

/** Page of the template video editor; the recorder tells the user through it when a clip is too short. */
public class VideoTemplateFragment extends Fragment {
}
