package unnamed

/** A chip's text, as lists and descriptions join them (kind 9). */
class ChipLabel(private val kind: Byte) : (ChipItem) -> CharSequence {
    override fun invoke(chip: ChipItem): CharSequence = chip.label
}
