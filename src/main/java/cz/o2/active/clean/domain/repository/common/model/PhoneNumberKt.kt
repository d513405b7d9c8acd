package cz.o2.active.clean.domain.repository.common.model

// Czech number: optional +420 / 00420 prefix, then nine digits not starting with 0
val phoneNumberPattern = "^(((\\+|00)420)?\\s*[1-9](\\s*[0-9]){8})$".toRegex()
