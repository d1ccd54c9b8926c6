/*
 * Walks a long message in pieces, each sized so that the tag plus one piece fits within a fixed
 * maximum length.
 */
package app.logging;

/**
 * Utility class to split long messages into chunks.
 */
public class LogChunker {
  private static final int MAX_CHUNK_LENGTH = 2001;

  /**
   * Walks the message in chunks of {@code MAX_CHUNK_LENGTH} minus the tag length.
   */
  public static void logChunked(String tag, String msg) {
    // With a 3-character tag, each piece is 2001 - 3 = 1998 characters long.
    int chunkable = MAX_CHUNK_LENGTH - tag.length();
    while (msg.length() > chunkable) {
      String chunk = msg.substring(0, chunkable);
      msg = msg.substring(chunkable);
    }
  }
}
