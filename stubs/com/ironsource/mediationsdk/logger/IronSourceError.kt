// Stand-in for the ironSource SDK's error type (see IronSource.kt); the stand-in never fails.
package com.ironsource.mediationsdk.logger

/**
 * Empty, unlike the SDK's error, which carries an error code and a message.
 */
class IronSourceError
