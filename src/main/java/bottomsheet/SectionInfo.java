package bottomsheet;

/**
 * One section of a BottomSheetFragment. The sheets of this version have one section, which carries
 * nothing beyond its place.
 */
public final class SectionInfo {
}
