/*
 * Marker interface that adds no members to ExoPlayer's DataSource.Factory.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;

public interface ExoDataSourceFactory extends DataSource.Factory {
}
