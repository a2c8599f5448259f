package ly.img.android.pesdk.backend.model.config;

/**
 * Stand-in for the host editor's SemVersion: "major.minor.patch", compared part by part. Missing
 * parts count as 0.
 */
public class SemVersion implements Comparable<SemVersion> {
    private final int[] parts;

    public SemVersion(int major, int minor, int patch) {
        parts = new int[]{major, minor, patch};
    }

    public static SemVersion parse(String version) {
        String[] texts = version.split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < numbers.length && i < texts.length; i++) {
            numbers[i] = Integer.parseInt(texts[i]);
        }
        return new SemVersion(numbers[0], numbers[1], numbers[2]);
    }

    @Override
    public int compareTo(SemVersion other) {
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != other.parts[i]) {
                return Integer.compare(parts[i], other.parts[i]);
            }
        }
        return 0;
    }
}
