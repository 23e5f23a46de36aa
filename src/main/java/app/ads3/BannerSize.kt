/*
 * Enumerates banner size kinds, from fixed formats to adaptive ones.
 */
package app.ads3

/**
 * Размеры баннеров
 */
enum class BannerSize {

    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LEADERBOARD,
    ADAPTIVE,
    ADAPTIVE_ANCHORED,
}
