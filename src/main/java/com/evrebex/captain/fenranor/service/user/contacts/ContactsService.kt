package com.evrebex.captain.fenranor.service.user.contacts

/**
 * Number of staff entries fetched per page.
 */
const val ORGANIZATION_STAFFS_ONE_PAGE_COUNT = 200

const val COMPANY_DEPARTMENT_ID = "11111111-1111-1111-1111-111111111111"
