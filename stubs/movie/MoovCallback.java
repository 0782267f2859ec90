// Stands in for the muxer fork's movie.MoovCallback: org.jcodec's MP4Edit under the fork's names.
package movie;

import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieFragmentBox;

public interface MoovCallback {

    /** Edits the moov of a fragmented file together with its moof boxes. */
    void beginFragments(MovieBox moov, MovieFragmentBox[] fragments);

    /** Edits the moov of a file without fragments. */
    void noFragments(MovieBox moov);
}
