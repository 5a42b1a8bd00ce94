/*
 * Walks a track Vector shared with MusicPlayer, starting before the first element at index -1.
 * next wraps from the last track to 0, previous stops at 0, and last jumps to the end; hasNext is
 * false on the last track even though next would wrap.
 */
package nornevo.TotalQuadrants;

final class PlaylistCursor {

    private java.util.Vector tracks;
    private int index;

 public PlaylistCursor(MusicPlayer player, java.util.Vector tracks) {
    this.tracks = tracks;
    index = -1;
 }

 public final int previousIndex() {
    return (index - 1);
 }

 public final StringHolder next() {
    index++;

    if (index >= tracks.size()) {
       index = 0;
    }

    return (StringHolder) tracks.elementAt(index);
 }

 public final StringHolder previous() {
    index--;
    if (index < 0) {
       index = 0;
    }
    return (StringHolder) tracks.elementAt(index);
 }

 public final StringHolder last() {
    index = tracks.size() - 1;
    return (StringHolder) tracks.elementAt(index);
 }

 public final boolean hasNext() {
    if (index + 1 >= tracks.size()) {
       return false;
    }
    return true;
 }
}
