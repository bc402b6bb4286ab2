/*
 * Login states: None, token, terminal info and init steps, success, several error kinds, and
 * verification outcomes.
 */
package com.evrebex.captain.fenranor.model.app

enum class LoginStateType {
    None,
    GetClientTokenState,
    GetAccessTokenState,
    GetTerminalInfoState,
    LoginInitDataState,
    LoginSuccessState,
    PrimaryErrorState,
    CommonErrorState,
    VersionInvalidState,
    HttpDnsDownGradeState,
    VerifiedInitDataState,
    VerifyUrlSuccessState
}
