/*
 * Lays out three label cells inside the row scope it receives, in the order height, period,
 * direction. Each cell is wrapped by scope.a(modifier), and the cells are separated by the same
 * spacer call. Unlike the label lambdas, it never tests changed or calls composer.E(), so every
 * invocation emits all five children.
 */
package app.wavetable

import G.l_2
import u1.q_2

internal class WaveStatsRowLambda(
    private val waveHeightValue: String,
    private val wavePeriodValue: String,
    private val waveDirectionValue: String,
) : Function3<D1.A_2, l_2, Int, Unit> {
    override fun invoke(
        scope: D1.A_2,
        composer: l_2,
        changed: Int,
    ) {
        val modifier = q_2.a_6
        D1.b_2.a(
            scope.a(modifier),
            null,
            O.b_2.b(composer, -829335741, WaveHeightLabelLambda(waveHeightValue)),
            composer,
            0x180,
            2,
        )
        // 4dp gap between the columns
        D1.G_2.a(D1.C_2.d(modifier, 4f), composer, 0)
        D1.b_2.a(
            scope.a(modifier),
            null,
            O.b_2.b(composer, 585602412, WavePeriodLabelLambda(wavePeriodValue)),
            composer,
            0x180,
            2,
        )
        D1.G_2.a(D1.C_2.d(modifier, 4f), composer, 0)
        D1.b_2.a(
            scope.a(modifier),
            null,
            O.b_2.b(composer, -1911914421, WaveDirectionLabelLambda(waveDirectionValue)),
            composer,
            0x180,
            2,
        )
    }
}
