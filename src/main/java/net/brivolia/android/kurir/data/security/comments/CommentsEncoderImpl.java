package net.brivolia.android.kurir.data.security.comments;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.brivolia.android.kurir.data.models.Comment;

/**
 * The id and the vote type go in the query as they are. The headers: the sauce is the time of
 * the vote in seconds, the formula a SHA-256 digest of the comment (id and the comment it answers)
 * and the key a SHA-256 digest of the vote type and the sauce; digests are lower-case hex.
 */
public class CommentsEncoderImpl implements CommentsEncoder {

    private volatile String sauce;

    @Override
    public String encodeId(long commentId) {
        return String.valueOf(commentId);
    }

    @Override
    public String encodeVoteType(String type) {
        return type;
    }

    @Override
    public String getSauce() {
        sauce = String.valueOf(System.currentTimeMillis() / 1000L);
        return sauce;
    }

    @Override
    public String getTheFormula(Comment comment) {
        return sha256(comment.id + ":" + comment.rid + ":" + comment.rrid);
    }

    @Override
    public String getTheKey(String type) {
        String current = sauce;
        return sha256(type + ":" + (current != null ? current : getSauce()));
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
