package validation

/** An e-mail address as the membership forms accept it: name@domain.tld, no spaces. */
val EMAIL_REGEX = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
