package com.evrebex.synevel.fb

/**
 * The frame buffer of the board's chip that the accelerated writing draws into.
 */
enum class Type {
    RK_FB0,
    RK_DRM,
    AMLOGIC_FB1,
    HISI_CURSOR_FB
}
