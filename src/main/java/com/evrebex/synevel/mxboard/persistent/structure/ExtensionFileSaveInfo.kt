package com.evrebex.synevel.mxboard.persistent.structure

import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo

/**
 * The base of a save info kept in a file of its own beside the document's files in an .mhb. Its
 * SaveInfoContract alias names the file and must be listed in FileStructure.extensionFileName.
 */
abstract class ExtensionFileSaveInfo : SaveInfo()
